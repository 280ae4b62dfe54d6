/*
 * Holds app-wide static values: two global volume factors, the list of drum sound bank file names,
 * and a mapping from note codes to drum pad slots.
 */
package brirora.drumsolohd;

public class ConstantesYBancos {

public static float volumenGlobalToques = 2;
public static float volumenGlobalGrabacion = 2;

    /**
     * Bank file names indexed by preset number. dameNombrePresetPorNumero returns entry numero, so
     * only 0 to 5 are valid and other values throw ArrayIndexOutOfBoundsException.
     */
    public  static String [] nombresSFBateria= {
            "drum_pack4.sf2pack",
            "drum_pack1.sf2pack",
            "drum_pack_modern.sf2pack",
            "drum_pack2.sf2pack",
            "drum_pack0.sf2pack",
            "drum_pack3.sf2pack"
    };


    public static void Logg(String msg){
    }

    public static String dameNombrePresetPorNumero(int numero){
        return nombresSFBateria[numero ];
    }

    /**
     * Maps a note code to a pad slot, folding several codes onto one slot: 38 and 40 both give 1,
     * 41, 43 and 45 give 4, and 51 and 59 give 7. Codes not listed return -1, whereas
     * ClaseSonidosCustom's lookup returns 0.
     */
    public static int damePosicion(int localPad){
        int posicion=-1;
        if (localPad==35){
            posicion=0;
        }
        else if (localPad==36){
            posicion=8;
        }
        else if (localPad==38){
            posicion=1;
        }
        else if (localPad==40){
                posicion=1;
        }
        else if (localPad==48){
            posicion=2;
        }
        else if (localPad==63){
            posicion=2;
        }
        else if (localPad==47){
            posicion=3;
        }
        else if (localPad==45){
            posicion=4;
        }
        //toml
        else if ((localPad==41)||(localPad==43) ) {
            posicion=4;

        }

        else if (localPad==57){
            posicion=6;
        }
        else if (localPad==51){
            posicion=7;
        }
        else if (localPad==59){
            posicion=7;
        }

        else if ((localPad==42)||(localPad==44)){
            posicion=9;
        }
        else if ((localPad==46) ){
            posicion=5;
        }

        else if ((localPad==61) ||(localPad==56)){
            posicion=11;
        }
        //splash
        else if (localPad==52){
            posicion=10;
        }
        else if (localPad==49){
            posicion=12;
        }

        else if (localPad==91){
            posicion=13;
        }
        return posicion;
    }//fin de damePosicion()
}
