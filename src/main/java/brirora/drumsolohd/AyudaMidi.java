/*
 * Shows a help screen in full-screen immersive mode and goes back to the previous screen when the
 * back image is tapped. The system bars are hidden at three points: before the layout is set,
 * through a zero-delay post after onCreate, and each time the window regains focus. The later two
 * use the sticky flag, so bars revealed by a swipe hide again by themselves.
 */
package brirora.drumsolohd;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

public class AyudaMidi extends AppCompatActivity implements View.OnClickListener {
    ImageView botonAtras;

    private Handler handler=new Handler();

    void aplicaModoInmersivo(){
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    void ocultaBarrasDiferido() {
        // A zero delay still queues the task, so it runs only after the current lifecycle call has
        // finished.
        handler.postDelayed(ocultaBarrasTarea,0);
    }

    private Runnable ocultaBarrasTarea = new Runnable() {
        @Override
        public void run() {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
    };


    public void onClick(View v) {
        if (v==botonAtras) {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        aplicaModoInmersivo();
        super.onCreate(savedInstanceState);
        setContentView(brirora.drumsolohd.rock.R.layout.help_settings_midi);
        ocultaBarrasDiferido();
        botonAtras = (ImageView) findViewById(brirora.lib.social.R.id.backButton);
        botonAtras.setOnClickListener(this);

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The system can show the bars again while focus is elsewhere, so they are hidden anew
        // whenever focus comes back.
        if (hasFocus){
            ocultaBarrasDiferido();
        }
    }

}
