/*
 * On the task runner, starts the stream as non-MIDI with a false flag and applies the stored speed
 * directly. It marks the activity as loaded, then posts PlaybackStartedUiTask.
 */
package brirora.drumsolohd;

import android.content.SharedPreferences;

class StreamStartTask implements Runnable {
    final ResumeStreamTask resume;
    final String nombre;
    final float velocidad;
    final SharedPreferences pre;

    StreamStartTask(ResumeStreamTask resume, String nombre, float velocidad, SharedPreferences pre) {
        this.resume = resume;
        this.nombre = nombre;
        this.velocidad = velocidad;
        this.pre = pre;
    }

    @Override
    public void run() {
        resume.task.outer.activity.audioEngine.iniciaStreamFichero(nombre, false, false);
        resume.task.outer.activity.audioEngine.ponVelocidad(velocidad);
        resume.task.outer.activity.midiLoaded = true;
        resume.task.outer.activity.runOnUiThread(new PlaybackStartedUiTask(this));
    }
}
