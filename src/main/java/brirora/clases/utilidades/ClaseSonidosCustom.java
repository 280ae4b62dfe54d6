/*
 * Looks up the paths of user-chosen external sounds for drum kit slots, stored in the
 * "Preferencias" SharedPreferences. dameRutaSonidoExterno takes either a slot index directly or,
 * when cero is true, a MIDI note that indexOfNote turns into a slot by its position in midiNotes.
 * It then reads the preference key for that slot.
 */
package brirora.clases.utilidades;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Clase para sacar las rutas de los sonidos externos introducidos por el usuario
 */
public class ClaseSonidosCustom {

    Context context;

    /**
     * Array position is the slot index: note 47 sits at position 3, so it leads to the
     * sonido03_tomm key.
     */
    int midiNotes[] = {
            35, //bombo
            38, //caja
            48, //tom1
            47, //tom2
            45, //tom3
            46, //hh abierto
            57, //crash1
            51, //ride
            36, //bombo
            42, //hh cerrado
            52, //splash
            56, //cowbell
            49, //crash2
            91, //boton red
    };

    public ClaseSonidosCustom(Context context) {
        this.context = context;
    }

    /**
     * Linear search; a note missing from the array falls back to slot 0 instead of failing, so
     * note 60 reads the sonido00_bombo_izquierdo key.
     */
    private int indexOfNote(int midiNote) { //Si el sonido va cero hemos usado las notas, si cambiamos a 1 usamos el numero
        for (int i=0; i<midiNotes.length; i++) {
            if (midiNote==midiNotes[i])
                return i;
        }
        return 0;
    }

    public String dameRutaSonidoExterno (int elementoBateria, boolean cero){
        // The empty string comes back both when a slot has no stored path and when posicion has no
        // case, such as 13 (note 91) or any negative index.
        String url="";

        int posicion = elementoBateria;

        if (cero)
            posicion = indexOfNote(posicion);

        // The preferences are read on every call, so a path saved since the last call is returned.
        SharedPreferences prefs = context.getSharedPreferences("Preferencias", Context.MODE_PRIVATE);

        switch (posicion){
            case 0:
                url = prefs.getString("sonido00_bombo_izquierdo","");
                break;
            case 1:
                url = prefs.getString("sonido01_snare","");
                break;
            case 2:
                url = prefs.getString("sonido02_tomh","");
                break;
            case 3:
                url = prefs.getString("sonido03_tomm","");
                break;
            case 4:
                url = prefs.getString("sonido04_toml","");
                break;
            case 5:
                url = prefs.getString("sonido05_hihato","");
                break;
            case 6:
                url = prefs.getString("sonido06_crash1","");
                break;
            case 7:
                url = prefs.getString("sonido07_crash2","");
                break;
            case 8:
                url = prefs.getString("sonido08_bombo_derecho","");
                break;
            case 9:
                url = prefs.getString("sonido09_hihatc","");
                break;
            case 10:
                url = prefs.getString("sonido10_splash","");
                break;
            case 11:
                url = prefs.getString("sonido11_cowbell","");
                break;
            case 12:
                url = prefs.getString("sonido12_crash3","");
                break;
        }
        return url;
    }

}
