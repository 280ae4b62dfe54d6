/*
 * Holds the listener and the chosen reverb type; when run, it only posts the apply step to the
 * activity's UI thread.
 */
package brirora.drumsolohd;

class LivedrumsActivity$ElegirReverb$Tarea implements Runnable {
    final LivedrumsActivity$ElegirReverb escucha;
    final int tipo;

    LivedrumsActivity$ElegirReverb$Tarea(LivedrumsActivity$ElegirReverb escucha, int tipo) {
        this.escucha = escucha;
        this.tipo = tipo;
    }

    @Override
    public void run() {
        escucha.actividad.runOnUiThread(new LivedrumsActivity$ElegirReverb$Tarea$Aplica(this));
    }
}
