/*
 * Queries the device's media store for music and shows one row per track, labelled "artist -
 * title", each with a play image. Tapping a play image returns that track's file path in the
 * "nombre_archivo" extra with RESULT_OK. Going back, by the system key or the back button, returns
 * RESULT_OK with an empty name and a "backpressed" flag set to true. If the query fails or finds
 * nothing, buildFileList finishes the activity. The window stays full screen, and the bars are
 * hidden again after volume keys.
 */
package brirora.drumsolohd;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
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

import java.util.ArrayList;
import java.util.List;

public class ListadoMP3 extends AppCompatActivity implements View.OnClickListener
{
		
	TextView titleView;
	String[] fileNames;
	LinearLayout[] playContainers;
	ImageView[] playButtons;
	LinearLayout listLayout;
	ScrollView scrollView;
	Button backButton;
	/**
	 * Filled in step with fileNames, so index i holds the path of the track labelled fileNames[i].
	 */
	List<String> filePaths;
	
	
	private Handler handler = new Handler();
    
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
	
	@SuppressLint("NewApi") void scheduleHideUi()
	{
		// A zero delay runs the hide after onCreate returns. Below API 14, the window fullscreen
		// flag stands in for the system UI flags.
		if (Build.VERSION.SDK_INT >= 14) handler.postDelayed(hideUiRunnable, 0);
		else
		{
		   getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		   handler.postDelayed(hideUiRunnable, 0);
		}
		
	}

	
    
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
    	
   
    /**
     * Selects only rows whose IS_MUSIC value is nonzero. Cursor columns are read by position in
     * columnas: 1 is ARTIST, 2 is TITLE and 3 is DATA. A row with artist "A" and title "B" is
     * shown as "A - B". Any exception, such as a null cursor or a SecurityException when storage
     * access is refused, shows a toast and leaves fileNames as it was.
     */
    public void creaListaFicheros()
    {
    	
    	String[] columnas = new String[] {     			
                MediaStore.Audio.Media._ID,
                MediaStore.Audio.Media.ARTIST,
                MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media.DISPLAY_NAME,
                MediaStore.Audio.Media.DURATION
        };
 
    	try    	
    	{	    		    		    		
	    	Cursor cursor = managedQuery(
	            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
	            columnas,
	            MediaStore.Audio.Media.IS_MUSIC + " != 0",
	            null,
	            null);
	    	    
                
	    	List<String> items = new ArrayList<String>();
	            
	        filePaths = new ArrayList<String>();
	            
	        while (cursor.moveToNext())
	        {            
	        	String displayText = cursor.getString(1) + " - " + cursor.getString(2);
	        	
	        	items.add(displayText);
	        	filePaths.add(cursor.getString(3));        	   
	        }    	   	   
	    	
	    	// Copies the labels into an array because the row builder and the click handler index
	    	// fileNames directly.
	    	fileNames = new String[items.size()];
	    	
	    	for (int i = 0; i < items.size(); i++)
	    	{
	            fileNames[i] = items.get(i);
	    	}
	    		    	
	    } 
	    catch (Exception e) 
    	{
	    	Toast.makeText(getApplicationContext(), R.string.no_files_mp3, Toast.LENGTH_SHORT).show();
	    	return;	    		    	
        }    	    		            
    }        
	
	void buildFileList()
	{
		// fileNames is null after a failed query and empty when no music matched; either case
		// closes the activity. finish only schedules the close, so the rest of onCreate still runs
		// after this returns.
		if (fileNames == null || fileNames.length == 0)
	    {
	    	finish();
	    	return;
	    }
		
        Display display;        
                
        int width;
            
        // On API 19 and up, the real size includes the navigation bar. For example, 1080 gives a
        // play image 43 pixels high and 10 pixels of row padding.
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
				
		listLayout.removeAllViews();
		
		playButtons = new ImageView[fileNames.length];		
		playContainers = new LinearLayout[fileNames.length];
		
		for (int i = 0; i < fileNames.length; i++)
		{
			LinearLayout line = new LinearLayout(ListadoMP3.this);
			line.setOrientation(LinearLayout.HORIZONTAL);
			
			LinearLayout paddingLayout = new LinearLayout(ListadoMP3.this);
			paddingLayout.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.3f));			
			line.addView(paddingLayout);
			
			TextView lineTextView = new TextView(ListadoMP3.this);
			lineTextView.setText(fileNames[i]);
									
			ImageView lineImageView = new ImageView(ListadoMP3.this);
			lineImageView.setImageResource(R.drawable.play);
			lineImageView.setAdjustViewBounds(true);
			lineImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			
			LinearLayout ilinearLayout = new LinearLayout(ListadoMP3.this);
						
	        // With the 0.3 spacer, the weights 5.0 and 1.0 split the row width 0.3 : 5.0 : 1.0.
	        lineTextView.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 5.0f));
			
			ilinearLayout.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));

			lineImageView.setLayoutParams(new LinearLayout.LayoutParams(width, (int) ((float) width / 25.0f), 0.0f));			
			
			line.addView(lineTextView);						
			
			ilinearLayout.addView(lineImageView);
			
			ilinearLayout.setGravity(Gravity.CENTER);
			
			line.addView(ilinearLayout);			
			
			line.setGravity(Gravity.CENTER_VERTICAL);
			line.setPadding(0, width / 100, 0, width / 100);					
			// Every play image reports to this activity, which matches it by reference in onClick.
			lineImageView.setOnClickListener(this);	
			
			playButtons[i] = lineImageView;
			playContainers[i] = ilinearLayout;			
						
			// Rows are added in cursor order, so their position in the list matches the index into
			// filePaths.
			listLayout.addView(line);											
		}
				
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
        
        titleView.setText(getText(R.string.titulo_listado_mp3));
        
        listLayout = (LinearLayout) findViewById(R.id.listado);
        
        scrollView = (ScrollView) findViewById(R.id.scrollBarra);
                
        scrollView.fullScroll(ScrollView.FOCUS_DOWN);
        scrollView.setSmoothScrollingEnabled(true);
                        
        buildFileList();        
        
        backButton = (Button) findViewById(R.id.backButton);        
        backButton.setOnClickListener(this);                
    }
		
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) 
    {
        if (requestCode != 133) 
        {
            return;
        }
        if (grantResults.length > 0) 
        {
            int result = grantResults[0];
        }
    }
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) 
    {        
    	// Volume keys can reveal the bars, so the hide is reposted. Passing the event on keeps the
    	// normal volume change.
    	if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP) handler.postDelayed(hideUiRunnable, 0);
        return super.onKeyDown(keyCode, event);
    }

	/**
	 * Both the system back key and the back button end here. The caller gets RESULT_OK with an
	 * empty name and "backpressed" true, which tells a cancel apart from a pick.
	 */
	@Override
	public void onBackPressed() 
	{
		Intent returnIntent = new Intent();		
		
		returnIntent.putExtra("nombre_archivo", "");			
		returnIntent.putExtra("backpressed", true);
		setResult(RESULT_OK, returnIntent);			
	              
        super.onBackPressed();
    }

	@Override
	public void onClick(View v) 
	{
		if (v == backButton) 
		{
			// Calls the overridden onBackPressed so the cancel result above is set.
			onBackPressed();
		}
		else
		{
			for (int i = 0; i < playButtons.length; i++)
			{
				if (v == playButtons[i])
				{
					Intent returnIntent = new Intent();		
					
					// Returns the DATA path of the track, not the label shown in the row.
					returnIntent.putExtra("nombre_archivo", filePaths.get(i));			
					setResult(RESULT_OK, returnIntent);						
					// Goes to super directly so the overridden onBackPressed does not replace the
					// pick with the empty-name result. Zero animations then close the list without
					// a transition.
					super.onBackPressed();
					overridePendingTransition(0,0);
				}
			}
		}
		
	}
	
}
