/*
 * An activity that lets the user browse external storage and pick a file, handing its absolute
 * path back to the caller in the "nombre_archivo" extra with RESULT_OK. The caller chooses a
 * filter through the "tipobusqueda" int extra, which defaults to audio. creaListaFicheros reads
 * the sorted entries of currentDir into currentFiles and fileNames, and muestraListaFicheros then
 * rebuilds one row view per entry. onClick finds the tapped row by its index in itemLayouts, where
 * row 0 is the ".." parent entry and row i maps to currentFiles[i - 1]. Immersive full screen is
 * reapplied on create, on resume and on volume key presses.
 */
package brirora.drumsolohd;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import brirora.drumsolohd.rock.R;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

public class ExploradorFicheros extends AppCompatActivity implements View.OnClickListener {
    TextView titleView;
    LinearLayout listContainer;
    ScrollView scrollView;
    String[] fileNames;
    int searchType;
    File[] currentFiles;
    String rootDir, currentDir;
    ImageView[] icons;
    LinearLayout[] itemLayouts;
    private Handler handler = new Handler();

    final int AUDIO_TYPE = 1234;
    final int PNG_TYPE = 1235;
    final int JPG_TYPE = 1236;
    Boolean isRoot = false;

    /**
     * Sorts by String.compareTo on the bare name, which is case-sensitive, so "Zeta" sorts before
     * "alpha". Returns null if the path does not exist, and also when listFiles gives null for a
     * non-directory or a read error. An empty folder yields an empty array.
     */
    public static File[] dameArchivosOrdenados(String ubicacion) {
        File carpeta = new File(ubicacion);
        if (carpeta.exists()) {
            File[] lista = carpeta.listFiles();
            if (lista != null) {
                Arrays.sort(lista, new Comparator<File>() {
                    @Override
                    public int compare(File a, File b) {
                        return a.getName().compareTo(b.getName());
                    }
                });
            }
            return lista;
        }
        return null;
    }

    /**
     * When the listing fails, currentFiles stays null and fileNames keeps its previous contents.
     * muestraListaFicheros checks both arrays, so such stale names are not shown.
     */
    public void creaListaFicheros() {
        currentFiles=null;
        currentFiles = dameArchivosOrdenados(currentDir);
        if (currentFiles!=null) {
            fileNames = new String[currentFiles.length];
            for (int i = 0; i < currentFiles.length; i++) {
                fileNames[i] = currentFiles[i].getName();
            }
        }
    }

    /**
     * Sizes come from the real display width. On a 1080 px wide screen each icon is 1080 / 25 = 43
     * px tall and each row gets 1080 / 100 = 10 px of top and bottom padding. The spacer, icon
     * holder and name share each row by weights 0.3, 1 and 5.
     */
    void muestraListaFicheros() {
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getRealSize(size);
        int width = size.x;
        scrollView.fullScroll(ScrollView.FOCUS_UP);
        icons = null;
        itemLayouts = null;
        listContainer.removeAllViews();
        // This is an exact string match against rootDir. When it holds, the ".." row is hidden so
        // the user cannot navigate above rootDir.
        if (currentDir.compareTo(rootDir) != 0)
            isRoot = false;
        else
            isRoot = true;
        // If the listing failed, n is 0 and only the ".." row is built.
        int n = (fileNames != null && currentFiles != null) ? fileNames.length : 0;
        // Both arrays are one longer than the file list because index 0 holds the parent row.
        icons = new ImageView[n + 1];//n+1
        itemLayouts = new LinearLayout[n + 1];//n+1
        for (int i = 0; i < n + 1; i++) {
            LinearLayout item = new LinearLayout(this);
            item.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams mParams;
            LinearLayout space = new LinearLayout(this);
            mParams = new LinearLayout.LayoutParams(0,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    0.3f);
            space.setLayoutParams(mParams);
            item.addView(space);
            TextView nombre = new TextView(this);
            if (i == 0)
                nombre.setText("..");
            else
                nombre.setText(fileNames[i - 1]);
            ImageView icono = new ImageView(this);
            if (i == 0) {
                icono.setImageResource(R.drawable.icono_back);
            } else {
                if (currentFiles[i - 1].isDirectory())
                    icono.setImageResource(R.drawable.icono_carpeta);
                else
                    icono.setImageResource(R.drawable.icono_archivo);
            }
            icono.setAdjustViewBounds(true);
            icono.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            LinearLayout holder = new LinearLayout(this);
            mParams = new LinearLayout.LayoutParams(0,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    5f);
            nombre.setLayoutParams(mParams);
            mParams = new LinearLayout.LayoutParams(0,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    1.0f);
            holder.setLayoutParams(mParams);
            mParams = new LinearLayout.LayoutParams(width,
                    (int) (width / 25f),
                    0.0f);
            icono.setLayoutParams(mParams);
            holder.addView(icono);
            holder.setGravity(Gravity.CENTER);
            item.addView(holder);
            item.addView(nombre);
            item.setGravity(Gravity.CENTER_VERTICAL);
            int margen = width / 100;

            item.setPadding(0, margen, 0, margen);
            item.setOnClickListener(this);
            icons[i] = icono;
            itemLayouts[i] = item;
            listContainer.addView(item);

            // Hide files that don't match the requested type; folders stay visible
            if (searchType == AUDIO_TYPE) {
                if (i != 0) {
                    // Filtered rows are only set GONE and stay in itemLayouts, so row indices
                    // remain aligned with currentFiles. The check uses contains on the
                    // case-sensitive name, so "a.mp3.txt" is shown and "A.MP3" is hidden.
                    if (!(currentFiles[i - 1].isDirectory() || currentFiles[i - 1].getName().contains(".mp3") || currentFiles[i - 1].getName().contains(".ogg") || currentFiles[i - 1].getName().contains(".wav") || currentFiles[i - 1].getName().contains(".flac")))
                        itemLayouts[i].setVisibility(View.GONE);
                }
            } else if (searchType == PNG_TYPE) {
                if (i != 0) {
                    Boolean esPNG;
                    esPNG = currentFiles[i - 1].getName().contains(".png");
                    if (!(currentFiles[i - 1].isDirectory() || esPNG))
                        itemLayouts[i].setVisibility(View.GONE);
                }

            } else if (searchType == JPG_TYPE) {
                if (i != 0) {
                    Boolean esJPG;
                    esJPG = currentFiles[i - 1].getName().contains(".jpg");
                    if (!(currentFiles[i - 1].isDirectory() || esJPG))
                        itemLayouts[i].setVisibility(View.GONE);
                }

            }

        }
        // Row 0 is still built and stored at root, so indices stay the same; it is only hidden
        // from view.
        if (isRoot)
            itemLayouts[0].setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Rows are matched by object identity against the stored views. The index of the match
        // decides whether to go up, go down, or return a file.
        for (int i = 0; i < itemLayouts.length; ++i) {
            if (v == itemLayouts[i]) {
                if (i == 0) {
                    // Drops the last path segment, for example "/storage/emulated/0/Music" becomes
                    // "/storage/emulated/0". This row is hidden at root, so the cut never goes
                    // above rootDir.
                    currentDir = currentDir.substring(0, currentDir.lastIndexOf("/"));
                    creaListaFicheros();
                    muestraListaFicheros();
                } else {
                    if (currentFiles[i - 1].isDirectory()) {
                        // Paths are built by string concatenation with "/". currentDir therefore
                        // always keeps rootDir as its prefix.
                        currentDir += "/" + currentFiles[i - 1].getName();
                        creaListaFicheros();
                        muestraListaFicheros();
                    } else {
                        // A plain file ends the activity with its absolute path as the result.
                        // overridePendingTransition(0, 0) suppresses the closing animation.
                        Intent resultado = new Intent();
                        resultado.putExtra("nombre_archivo", currentFiles[i - 1].getAbsolutePath());
                        setResult(Activity.RESULT_OK, resultado);
                        super.onBackPressed();
                        overridePendingTransition(0, 0);
                    }
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The immersive flags are set before the content view exists. programaOcultar then posts
        // the sticky variant to run after this callback finishes.
        oculta();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.listado);
        programaOcultar();
        titleView = (TextView) findViewById(R.id.titleListado);
        titleView.setText(getText(R.string.titulo_listado_demo));
        listContainer = (LinearLayout) findViewById(R.id.listado);
        scrollView = (ScrollView) findViewById(R.id.scrollBarra);
        // This scroll happens before any rows exist. muestraListaFicheros scrolls back to the top
        // each time it rebuilds the list.
        scrollView.fullScroll(ScrollView.FOCUS_DOWN);
        scrollView.setSmoothScrollingEnabled(true);

        Intent thisIntent = getIntent();
        // Any value other than the three type constants leaves the title unchanged and applies no
        // filter in muestraListaFicheros.
        searchType = thisIntent.getIntExtra("tipobusqueda", AUDIO_TYPE);
        switch (searchType){
            case AUDIO_TYPE: titleView.setText(R.string.archivos_mp3_ogg);break;
            case PNG_TYPE: titleView.setText(R.string.archivos_png);break;
            case JPG_TYPE: titleView.setText(R.string.archivos_jpg);break;
        }

        View buscador = findViewById(R.id.buscador);
        buscador.setVisibility(View.GONE);

        // rootDir is the external storage path. It is both the starting folder and the upper limit
        // for navigation.
        rootDir = Environment.getExternalStorageDirectory().toString();
        currentDir = rootDir;
        creaListaFicheros();
        muestraListaFicheros();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume keys can bring the system bars back, so hiding is re-posted. The event still goes
        // to super, so the volume change itself still happens.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN||keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            handler.postDelayed(hideUiRunnable, 0);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        programaOcultar();
    }


    /**
     * Uses the non-sticky immersive flag. The posted runnable below applies IMMERSIVE_STICKY
     * instead.
     */
    void oculta() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE);
    }

    private Runnable hideUiRunnable = new Runnable() {
        @Override
        public void run() {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    };
    /**
     * A zero delay still queues the runnable on the main looper, so it runs after the current
     * lifecycle callback returns.
     */
    void programaOcultar() {
        handler.postDelayed(hideUiRunnable, 0);
    }
}
