/*
 * Loads the chosen audio or MIDI into the activity's MIDI helper and then posts UI updates. Codes
 * 2312 and 2320 load an MP3 stream and post TimeDisplayUpdateTask. Any other code loads a MIDI
 * file, with a session backing track where one applies, and posts TitleUpdateTask. Both paths end
 * by posting BarVisibilityTask with the "barra_activa" preference, which defaults to visible.
 */
package brirora.drumsolohd;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import brirora.clases.utilidades.ConstantesYBancos;
import brirora.drumsolohd.rock.R;

import java.io.File;

class SongLoadTask implements Runnable {

    final int requestCode;
    final boolean isSong;
    final String fileName;
    final float speed;
    final boolean keepPlaying;
    final Intent intent;
    final String displayName;
    final SharedPreferences preferences;
    final DelayedSongLoader loader;

    SongLoadTask(DelayedSongLoader loader, int requestCode, boolean isSong, String fileName, float speed,
                 boolean keepPlaying, Intent intent, String displayName, SharedPreferences preferences) {
        this.requestCode = requestCode;
        this.isSong = isSong;
        this.fileName = fileName;
        this.speed = speed;
        this.keepPlaying = keepPlaying;
        this.intent = intent;
        this.displayName = displayName;
        this.preferences = preferences;
        this.loader = loader;
    }

    @Override
    public void run() {
        ConstantesYBancos.Logg("activitytresult ");
        if (requestCode == 2312 || requestCode == 2320) {
            boolean premium = false;
            Boolean style = false;
            // Only code 2320 is a style. Its premium extra picks the stylespremium/ or styles/
            // folder for the recording path.
            if (requestCode == 2320) {
                style = true;
                premium = intent.getBooleanExtra("estilo_premium", false);
            }
            loader.activity.claseMidi.iniciaStreamMp3(fileName, style, premium);
            loader.activity.duracionMs = loader.activity.claseMidi.dameDuracionInicialMP3();
            loader.activity.estadoX = true;
            if (style) {
                // The title drops everything from the last dot, so "01Rock.ogg" gives "01Rock"; a
                // name with no dot stays whole.
                loader.activity.cancionGrabacion = new CancionDeGrabacion(
                        "estilo", (premium ? "stylespremium/" : "styles/") + fileName,
                        fileName.contains(".") ? fileName.substring(0, fileName.lastIndexOf('.')) : fileName,
                        0);
                loader.activity.cacheFile = null;
            } else {
                loader.activity.cancionGrabacion = new CancionDeGrabacion(
                        "audio", "", displayName != null ? displayName : "", 0);
                // Plain audio keeps a File for the given path, while a style clears cacheFile.
                loader.activity.cacheFile = new File(fileName);
            }
            // The arithmetic treats duracionMs as seconds here, and minutes wrap at 60. For
            // example, 185 gives 3 minutes and 5 seconds.
            loader.activity.runOnUiThread(new TimeDisplayUpdateTask(this,
                    (int) ((loader.activity.duracionMs / 60) % 60),
                    (int) (loader.activity.duracionMs % 60),
                    requestCode, displayName, fileName));
        } else {
            // Any earlier session track is stopped before a new MIDI load.
            loader.activity.claseMidi.paraCancionDeSesion();
            if (!isSong) {
                // Non-song files look up a saved recording by name without ".mid". The toast shows
                // only when a recording is found but its file is missing or fails to prepare.
                CancionDeGrabacion g = CancionDeGrabacion.lee(loader.activity, fileName.replace(".mid", ""));
                if (g != null && (!g.existe(loader.activity) || !loader.activity.claseMidi.preparaCancionDeSesion(g, speed))) {
                    loader.activity.runOnUiThread(() -> Toast.makeText(loader.activity,
                            R.string.cancion_no_encontrada, Toast.LENGTH_LONG).show());
                }
            } else if (Canciones.esCancion(fileName)) {
                String cid = Canciones.idDe(fileName);
                // The offset in milliseconds becomes seconds, so -250 gives -0.25. The backing
                // track starts at max(0, off), and a negative offset is instead stored as
                // desfaseSesion after a successful prepare.
                double off = Canciones.audioOffsetMs(loader.activity, cid) / 1000.0;
                String rutaBd = cid + "/sin_bateria.m4a";
                CancionDeGrabacion g = new CancionDeGrabacion(
                        "audio", rutaBd,
                        Canciones.nombre(loader.activity, cid), Math.max(0, off));
                if (!g.existe(loader.activity)
                        || !loader.activity.claseMidi.preparaCancionDeSesion(g,
                        loader.activity.songSpeedOrDefault(fileName, true, speed))) {
                    ConstantesYBancos.Logg("la pista sin bateria de " + cid + " no esta");
                } else if (off < 0) {
                    loader.activity.claseMidi.desfaseSesion = off;
                }
            }
            // The MIDI stream loads for every code other than 2312 and 2320, whether or not a
            // backing track was prepared.
            loader.activity.claseMidi.iniciaStreamFichero(fileName, isSong, keepPlaying);
            loader.activity.claseMidi.ponVelocidad(loader.activity.songSpeedOrDefault(fileName, isSong, speed));
            loader.activity.autoPlay = true;
            // Unlike the MP3 path, the initial duration is multiplied by 1000 here, so
            // TitleUpdateTask can read it as milliseconds.
            loader.activity.duracionMs = loader.activity.claseMidi.dameDuracionInicial() * 1000.0;
            loader.activity.archiveDuration = loader.activity.claseMidi.dameDuracionTicks();
            loader.activity.runOnUiThread(new TitleUpdateTask(this, isSong, fileName));
        }
        boolean barVisible = preferences.getBoolean("barra_activa", true);
        loader.activity.runOnUiThread(new BarVisibilityTask(this, barVisible));
    }
}
