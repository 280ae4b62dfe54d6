package brirora.clases.utilidades;

import android.content.Context;

/** La correspondencia nota MIDI -> pad que usa la entrada MIDI, hecha una vez al arrancar. */
public class MidiMappingHelper {

    private static MidiMappingHelper instancia;
    private final int[] padDeNota = new int[128];

    private MidiMappingHelper() {
        for (int nota = 0; nota < padDeNota.length; nota++) padDeNota[nota] = ConstantesYBancos.damePosicion(nota);
    }

    public static synchronized MidiMappingHelper getInstance(Context context) {
        if (instancia == null) instancia = new MidiMappingHelper();
        return instancia;
    }

    /** El pad de la nota, o -1 si no toca ninguno. */
    public int damePad(int nota) {
        return nota >= 0 && nota < padDeNota.length ? padDeNota[nota] : -1;
    }
}
