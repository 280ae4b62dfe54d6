/*
 * Looks up, in the "Preferencias" store, the file path of a user-chosen replacement sound for a
 * drum pad. The pad is addressed either by slot index or by a note code translated through
 * noteCodes.
 */
package brirora.drumsolohd;

import android.content.Context;
import android.content.SharedPreferences;

public class ClaseSonidosCustom {


Context context;
/**
 * Note codes by slot: the position of a code here is the slot whose preference key is read. For
 * example, 38 sits at index 1, which reads the snare key.
 */
int[] noteCodes = {35,38,48,47,45,46,57,51,36,42,52,56,49,91};

    public ClaseSonidosCustom(Context context){
        this.context=context;
    }

    /**
     * Linear search. A code missing from the table falls back to slot 0, the first bass drum key,
     * instead of failing.
     */
    private int findSoundIndex(int soundCode) {
        for (int i=0; i<noteCodes.length; i++) {
            if (soundCode == noteCodes[i]) { return i; }
        }
        return 0;
    }
    /**
     * When dameTambienPosicion is true, posicion is a note code and is first turned into a slot;
     * otherwise it is already a slot. Slots 0 to 12 map to keys. Slot 13 (code 91), any other
     * value, and a key never saved all give an empty string.
     */
    public String dameRutaSonidoExterno(int posicion,boolean dameTambienPosicion){


        if (dameTambienPosicion){
            posicion= findSoundIndex(posicion);
        }
        final String rutaLarga;

    SharedPreferences prefs=context.getSharedPreferences("Preferencias", Context.MODE_PRIVATE);

    switch (posicion){
        case 0:
            rutaLarga=prefs.getString("sonido00_bombo_izquierdo","");

            break;
        case 1:
            rutaLarga=prefs.getString("sonido01_snare","");

            break;
        case 2:
            rutaLarga=prefs.getString("sonido02_tomh","");

            break;
        case 3:
            rutaLarga=prefs.getString("sonido03_tomm","");

            break;
        case 4:
            rutaLarga=prefs.getString("sonido04_toml","");

            break;
        case 5:
            rutaLarga=prefs.getString("sonido05_hihato","");
            break;

        case 6:
            rutaLarga=prefs.getString("sonido06_crash1","");

            break;
        case 7:
            rutaLarga=prefs.getString("sonido07_crash2","");

            break;
        case 8:
            rutaLarga=prefs.getString("sonido08_bombo_derecho","");
            break;
        case 9:
            rutaLarga=prefs.getString("sonido09_hihatc","");

            break;
        case 10:
            rutaLarga=prefs.getString("sonido10_splash","");

            break;
        case 11:
            rutaLarga=prefs.getString("sonido11_cowbell","");

            break;
        case 12:
            rutaLarga=prefs.getString("sonido12_crash3","");

            break;
        default:
            rutaLarga="";
    }



        return rutaLarga;

    }


}
