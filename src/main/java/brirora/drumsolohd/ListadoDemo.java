/*
 * Lists the file names found in the "music" assets folder, one row per name, each with a play
 * image. Tapping a play image finishes the activity with RESULT_OK and the chosen name in the
 * "nombre_archivo" extra. The back button closes it without setting a result. onCreate must run
 * creaListaFicheros and find listLayout before buildFileList, which reads both. The window is kept
 * full screen, and the bars are hidden again after volume keys.
 */
package brirora.drumsolohd;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import brirora.drumsolohd.rock.R;

public class ListadoDemo extends AppCompatActivity implements View.OnClickListener
{
		
	TextView titleView;
	String[] fileNames;
	LinearLayout[] playContainers;
	ImageView[] playButtons;		
	LinearLayout listLayout;
	ScrollView scrollView;
	Button backButton;
	
	// This snippet hides the system bars.
    private void hideSystemUi() 
    {
    	if (Build.VERSION.SDK_INT >= 19)
    		getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE 
                | View.SYSTEM_UI_FLAG_FULLSCREEN 
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        );
    }
	
	private Handler handler = new Handler();
    
    /**
     * On API 19 and up, sticky immersive mode lets a swipe show the bars only briefly. On 14 to
     * 18, only the status bar flag is available. Below 14, it does nothing.
     */
    @SuppressLint("NewApi") private Runnable hideUiRunnable = new Runnable() 
    {
		@Override
		public void run() 
		{
			if (Build.VERSION.SDK_INT >= 19)
				getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
			else if (Build.VERSION.SDK_INT < 19 && Build.VERSION.SDK_INT >= 14)
			{
				getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
			}						
		} 
	};
	
	/**
	 * Posting with zero delay runs the hide after the current message, here onCreate, has
	 * finished. Below API 14, system UI flags do not exist, so the window fullscreen flag is set
	 * instead.
	 */
	@SuppressLint("NewApi") void scheduleHideUi()
	{
		if (Build.VERSION.SDK_INT >= 14) handler.postDelayed(hideUiRunnable, 0);
		else
		{
		   getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		   handler.postDelayed(hideUiRunnable, 0);
		}
		
	}	
	
	/**
	 * Sizes every row from the screen width: the real size including the navigation bar on API 19
	 * and up, otherwise getWidth. For example, a width of 1080 gives a play image 43 pixels high
	 * (1080 / 25 = 43.2, truncated) and 10 pixels of padding above and below each row. Row space
	 * is split by weight: 0.3 spacer, 5.0 text and 1.0 button container.
	 */
	void buildFileList()
	{
        Display display;        
                
        int width;
            
        if (Build.VERSION.SDK_INT >= 19) 
        {
        	display = getWindowManager().getDefaultDisplay();
        	Point realSize = new Point();
        	display.getRealSize(realSize);
        	width = realSize.x;
        }
        else
        {
        	display = getWindowManager().getDefaultDisplay();
        	width = display.getWidth();
        	display.getHeight();  
        }
        
        playButtons = null;
		playContainers = null;		
				
		// Clearing first means a rebuild replaces the rows instead of appending duplicates.
		listLayout.removeAllViews();
		
		playButtons = new ImageView[fileNames.length];		
		playContainers = new LinearLayout[fileNames.length];
		
		for (int i = 0; i < fileNames.length; i++)
		{
			LinearLayout line = new LinearLayout(ListadoDemo.this);
			line.setOrientation(LinearLayout.HORIZONTAL);
			
			LinearLayout paddingLayout = new LinearLayout(ListadoDemo.this);
			paddingLayout.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.3f));			
			line.addView(paddingLayout);
			
			TextView lineTextView = new TextView(ListadoDemo.this);
			lineTextView.setText(fileNames[i]);
									
			ImageView lineImageView = new ImageView(ListadoDemo.this);
			lineImageView.setImageResource(R.drawable.play);
			lineImageView.setAdjustViewBounds(true);
			lineImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			
			LinearLayout ilinearLayout = new LinearLayout(ListadoDemo.this);
						
			lineTextView.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 5.0f));
			
			ilinearLayout.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));

			lineImageView.setLayoutParams(new LinearLayout.LayoutParams(width, (int) ((float) width / 25.0f), 0.0f));			
			
			line.addView(lineTextView);						
			
			ilinearLayout.addView(lineImageView);
			
			ilinearLayout.setGravity(Gravity.CENTER);
			
			line.addView(ilinearLayout);			
			
			line.setGravity(Gravity.CENTER_VERTICAL);
			line.setPadding(0, width / 100, 0, width / 100);
			
			// All play images share this activity as their listener. onClick finds which one was
			// tapped by comparing references.
			lineImageView.setOnClickListener(this);	
			
			// Both arrays use the same index as fileNames, which is how a tapped image maps back
			// to its name.
			playButtons[i] = lineImageView;
			playContainers[i] = ilinearLayout;
			listLayout.addView(line);											
		}
	}		
		
	
	/**
	 * Asset names are relative to the "music" folder. If listing throws, list becomes null. On an
	 * empty folder, it shows a toast and returns before wiring the back button.
	 */
	public void creaListaFicheros()
	{
		String[] list;
		AssetManager assetManager = getResources().getAssets();
		
		try
		{
			list = assetManager.list("music"); 
		}
		catch (Exception e)
		{
			list = null; 
		}
		
		fileNames = list; 
		
		if (fileNames.length == 0)
		{
			
			Toast.makeText(getApplicationContext(), R.string.no_files, Toast.LENGTH_SHORT).show();
			return;
		}
		
		backButton = (Button) findViewById(R.id.backButton);
		backButton.setOnClickListener(this);
	}
	
	@Override
    public void onCreate(Bundle savedInstanceState) 
    {
		hideSystemUi();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.listado);
        scheduleHideUi();                
        
        creaListaFicheros();                         
        
        titleView = (TextView) findViewById(R.id.titleListado);
        
        titleView.setText(getText(R.string.titulo_listado_demo));
        
        listLayout = (LinearLayout) findViewById(R.id.listado);
      
        scrollView = (ScrollView) findViewById(R.id.scrollBarra);
        
        scrollView.fullScroll(ScrollView.FOCUS_DOWN);
        scrollView.setSmoothScrollingEnabled(true);        
                
        buildFileList();
               
        // The button is wired again here because creaListaFicheros skips that step when the folder
        // is empty.
        backButton = (Button) findViewById(R.id.backButton); 
        backButton.setOnClickListener(this);                
    }

	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) 
    {        
    	// Volume keys can bring the bars back, so the hide is reposted. Returning the super result
    	// keeps the normal volume change.
    	if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP) handler.postDelayed(hideUiRunnable, 0);    	    	
        return super.onKeyDown(keyCode, event);
    }
	
	@Override
	public void onClick(View v) 
	{
		if (v == backButton) 
		{
			// No result is set on this path, so the caller receives the default RESULT_CANCELED.
			super.onBackPressed();
		}
		else
		{
			for (int i = 0; i < playButtons.length; i++)
			{
				if (v == playButtons[i])
				{
					Intent returnIntent = new Intent();		
					
					returnIntent.putExtra("nombre_archivo", fileNames[i]);			
					setResult(RESULT_OK, returnIntent);						
					super.onBackPressed();
					// Zero animations make the list close without a transition.
					overridePendingTransition(0,0);
				}
			}
		}
		
	}	
	
}
