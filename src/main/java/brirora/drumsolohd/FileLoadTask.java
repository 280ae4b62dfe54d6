/*
 * Loads the chosen file into the audio engine on the task runner's thread and posts the matching
 * display updates to the UI thread. Request codes 2312 and 2320 take the audio path: they start an
 * MP3 stream, record the session song and post TimeDisplayTask with minutes and seconds. Any other
 * code takes the file path: it stops the previous session song, prepares a backing track if one
 * exists, starts the file stream at the effective speed and posts TitleUpdateTask. Both paths
 * finish by posting BarVisibilityTask with the "barra_activa" preference.
 */
package brirora.drumsolohd;

import android.content.SharedPreferences;
import android.widget.Toast;

import brirora.clases.utilidades.ConstantesYBancos;
import brirora.drumsolohd.rock.R;

import java.io.File;

/**
 * Background task that loads the selected file (MIDI or audio) into the audio engine.
 * Prepares the backing track when there is one, applies the playback speed and
 * schedules the title, duration and bar updates on the main thread.
 */
class FileLoadTask implements Runnable {
    final LoadSongTask outer;
    final boolean esMidi;
    final String nombre;
    final float velocidad;
    final String nombreReal;
    final SharedPreferences pre;

    FileLoadTask(LoadSongTask outer, boolean esMidi, String nombre, float velocidad,
                 String nombreReal, SharedPreferences pre) {
        this.outer = outer;
        this.esMidi = esMidi;
        this.nombre = nombre;
        this.velocidad = velocidad;
        this.nombreReal = nombreReal;
        this.pre = pre;
    }

    @Override
    public void run() {
        ConstantesYBancos.Logg("activitytresult ");
        if (outer.requestCode == 2312 || outer.requestCode == 2320) {

            boolean esEstilo = false;
            boolean esPremium = false;

            // Only 2320 loads from a style folder, and only then is the premium flag read from the
            // intent.
            if (outer.requestCode == 2320) {
                esEstilo = true;
                esPremium = outer.data.getBooleanExtra("estilo_premium", false);
            }

            outer.activity.audioEngine.iniciaStreamMp3(nombre, esEstilo, esPremium);
            outer.activity.duration = outer.activity.audioEngine.dameDuracionInicialMP3();
            outer.activity.audioLoaded = true;

            if (esEstilo) {
                String estiloFolder = esPremium ? "stylespremium/" : "styles/";
                String rutaFuente = estiloFolder + nombre;
                // Uses the last dot, so "a.b.mp3" becomes "a.b"; a name with no dot is kept whole.
                String nombreSinExt = nombre.contains(".") ? nombre.substring(0, nombre.lastIndexOf('.')) : nombre;
                outer.activity.sessionSong = new CancionDeGrabacion("estilo", rutaFuente, nombreSinExt, 0.0);
                outer.activity.sessionAudioFile = null;
            } else {
                // A missing "nombre_real_ui" extra gives an empty display name instead of null.
                String nombreUI = nombreReal != null ? nombreReal : "";
                outer.activity.sessionSong = new CancionDeGrabacion("audio", "", nombreUI, 0.0);
                // Here the name is used as a file path; the style branch sets this field to null.
                outer.activity.sessionAudioFile = new File(nombre);
            }

            double duracion = outer.activity.duration;
            // Treats duration as seconds, for example 125.7 gives 2 minutes and 5 seconds; the %60
            // wraps past an hour, so 3725 gives 2 minutes.
            int minutos = (int) (duracion / 60) % 60;
            int segundos = (int) (duracion % 60);
            outer.activity.runOnUiThread(new TimeDisplayTask(this, minutos, segundos));

        } else {
            boolean cancionGrabada;
            // Clears any earlier session song before a new one may be prepared.
            outer.activity.audioEngine.paraCancionDeSesion();
            if (!esMidi) {
                // A recorded song is looked up by the name without ".mid"; if none is found, no
                // backing track is prepared.
                CancionDeGrabacion cancion = CancionDeGrabacion.lee(outer.activity, nombre.replace(".mid", ""));
                cancionGrabada = cancion != null;
                if (cancionGrabada) {
                    // Because of short-circuiting, the engine is only asked to prepare when the
                    // song exists; either failure shows a toast on the UI thread.
                    if (!cancion.existe(outer.activity) ||
                            !outer.activity.audioEngine.preparaCancionDeSesion(cancion, velocidad))
                        outer.activity.runOnUiThread(() -> Toast.makeText(outer.activity, R.string.cancion_no_encontrada, Toast.LENGTH_LONG).show());
                }
            } else if (Canciones.esCancion(nombre)) {
                String id = Canciones.idDe(nombre);
                // Converts milliseconds to seconds, for example 1500 becomes 1.5 and -250 becomes
                // -0.25.
                double offsetSegundos = Canciones.audioOffsetMs(outer.activity, id) / 1000.0;
                String pistaAudio = id + "/sin_bateria.m4a";
                String nombreCancion = Canciones.nombre(outer.activity, id);
                double backingOffsetSeg = Math.max(0, offsetSegundos);
                CancionDeGrabacion cancion = new CancionDeGrabacion("audio", pistaAudio, nombreCancion, backingOffsetSeg);

                if (cancion.existe(outer.activity) &&
                        outer.activity.audioEngine.preparaCancionDeSesion(cancion, outer.activity.effectiveSpeed(nombre, esMidi, velocidad))) {
                    // The backing track gets the offset clamped to 0;
                    // a negative offset is kept separately in the engine
                    if (offsetSegundos < 0) {
                        outer.activity.audioEngine.audioOffset = offsetSegundos;
                    }
                } else {
                    // A missing drumless track is only logged, and the file still plays without a
                    // backing track.
                    ConstantesYBancos.Logg("la pista sin bateria de " + id + " no esta");
                }
            }

            outer.activity.audioEngine.iniciaStreamFichero(nombre, esMidi, outer.flag);
            outer.activity.audioEngine.ponVelocidad(outer.activity.effectiveSpeed(nombre, esMidi, velocidad));
            outer.activity.midiLoaded = true;
            // Here the value is stored as dameDuracionInicial() times 1000, which
            // PlaybackStartedUiTask formats as milliseconds, while the audio branch keeps the
            // engine value as returned.
            outer.activity.duration = outer.activity.audioEngine.dameDuracionInicial() * 1000.0;
            outer.activity.durationTicks = outer.activity.audioEngine.dameDuracionTicks();

            outer.activity.runOnUiThread(new TitleUpdateTask(this));
        }

        // Runs after either branch, so the bar visibility is always refreshed.
        boolean barras_activa = pre.getBoolean("barra_activa", true);
        outer.activity.runOnUiThread(new BarVisibilityTask(this, barras_activa));
    }
}
