package lib.brirora.libmidi;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class BleMidiManagerTest {

    private static List<String> notas(int... bytes) {
        byte[] paquete = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            paquete[i] = (byte) bytes[i];
        }
        List<String> notas = new ArrayList<>();
        BleMidiManager.parsea(paquete, (nota, velocidad) -> notas.add(nota + "/" + velocidad));
        return notas;
    }

    @Test
    public void unPaqueteDaSusNoteOnConTiemposYEstadoCorrido() {
        // Bytes de tiempo 0x90 y 0x99, iguales a un estado note-on; el último mensaje va sin tiempo ni estado.
        assertEquals(List.of("36/100", "38/90", "42/80"),
                notas(0x80, 0x90, 0x99, 36, 100, 0x99, 0x99, 38, 90, 42, 80));
    }

    @Test
    public void seSaltanLosDemasMensajesYLosNoteOnSinVelocidad() {
        assertEquals(List.of("46/70", "49/127"), notas(0xBF,
                0x80, 0xC9, 5, 6,          // cambio de programa (un byte de datos), dos veces
                0x81, 0x89, 36, 64,        // note-off
                0x82, 0x99, 40, 0,         // note-on con velocidad 0
                0x83, 0xF8, 46, 70,        // tiempo real: sigue el estado note-on
                0x84, 0xF0, 1, 2, 0x85, 0xF7,
                0x86, 0x99, 49, 127));
    }
}
