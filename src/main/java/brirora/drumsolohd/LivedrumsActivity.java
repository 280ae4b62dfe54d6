package brirora.drumsolohd;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import brirora.drumsolohd.rock.R;
import brirora.lib.splash.AnimationHelper;
import brirora.lib.splash.MyAnimationController;
import lib.brirora.libmidi.BleScanActivity;
import lib.brirora.libmidi.LibMIDI;

/** La pantalla principal: la batería. */
public class LivedrumsActivity extends AppCompatActivity {

    /** El splash se va cuando el logo ha rebotado y se ha visto un momento. */
    static final long DURACION_SPLASH_MS = 1500;
    static final long DURACION_FUNDIDO_MS = 400;

    Handler uiHandler = new Handler(Looper.getMainLooper());
    MyAnimationController splash;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.livedrums);
        ViewGroup principal = findViewById(R.id.principal);
        splash = AnimationHelper.inflateAndCreateController(this, principal);
        View vistaSplash = principal.getChildAt(principal.getChildCount() - 1);
        uiHandler.postDelayed(() -> splash.setVisible(false, DURACION_FUNDIDO_MS), DURACION_SPLASH_MS);
        // Oculto ya, el splash deja la pantalla (con su fundido, que lo mantendría dibujado).
        uiHandler.postDelayed(() -> {
            vistaSplash.clearAnimation();
            principal.removeView(vistaSplash);
        }, DURACION_SPLASH_MS + DURACION_FUNDIDO_MS);
        preparaMidiYChorus();
    }

    /** Botones de MIDI por Bluetooth, su ayuda y el chorus; las notas del kit llegan a onBleMidiNoteOn. */
    void preparaMidiYChorus() {
        findViewById(R.id.btnMidi).setOnClickListener(v -> startActivity(new Intent(this, BleScanActivity.class)));
        findViewById(R.id.btnAyudaMidi).setOnClickListener(v -> startActivity(new Intent(this, AyudaMidi.class)));
        findViewById(R.id.btnChorus).setOnClickListener(v -> startActivity(new Intent(this, Chorus.class)));
        LibMIDI.getInstance().setReceptorNotas(this::onBleMidiNoteOn);
    }

    /** Cada nota (note-on, velocidad > 0) del kit MIDI por Bluetooth llega aquí, en el hilo principal; su pad ha de sonar y animarse como con un toque. */
    public void onBleMidiNoteOn(int nota, int velocidad) {
    }
}
