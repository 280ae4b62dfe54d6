// Stand-in for the MIDI file library, written for this project: reads and writes Standard MIDI
// Files (format 0/1) as a resolution and a list of tracks.
package com.solvivik.mid;

import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class MidiFile {
    private final List<MidiTrack> pistas = new ArrayList<>();
    private int resolucion;

    public MidiFile(int resolucion, List<MidiTrack> pistas) {
        this.resolucion = resolucion;
        this.pistas.addAll(pistas);
    }

    public MidiFile(File fichero) throws IOException {
        try (InputStream is = new FileInputStream(fichero)) {
            lee(is);
        }
    }

    public MidiFile(InputStream is) throws IOException {
        lee(is);
    }

    private void lee(InputStream is) throws IOException {
        DataInputStream in = new DataInputStream(is);
        byte[] id = new byte[4];
        in.readFully(id);
        if (!"MThd".equals(new String(id, "US-ASCII"))) throw new IOException("Not a MIDI file");
        int largo = in.readInt();
        in.readUnsignedShort(); // format
        int nPistas = in.readUnsignedShort();
        resolucion = in.readUnsignedShort();
        in.skipBytes(largo - 6);
        while (pistas.size() < nPistas) {
            in.readFully(id);
            byte[] trozo = new byte[in.readInt()];
            in.readFully(trozo);
            if (!"MTrk".equals(new String(id, "US-ASCII"))) continue;
            try {
                pistas.add(new MidiTrack(trozo));
            } catch (IndexOutOfBoundsException e) {
                throw new IOException("Bad MIDI track", e);
            }
        }
    }

    public int getResolution() {
        return resolucion;
    }

    public List<MidiTrack> getTracks() {
        return pistas;
    }

    public void addTrack(MidiTrack pista) {
        pistas.add(pista);
    }

    public void removeTrack(int indice) {
        pistas.remove(indice);
    }

    public void writeToFile(File fichero) throws IOException {
        try (OutputStream b = new BufferedOutputStream(new FileOutputStream(fichero))) {
            b.write("MThd".getBytes("US-ASCII"));
            b.write(new byte[]{0, 0, 0, 6, 0, (byte) (pistas.size() > 1 ? 1 : 0),
                    (byte) (pistas.size() >> 8), (byte) pistas.size(),
                    (byte) (resolucion >> 8), (byte) resolucion});
            for (MidiTrack pista : pistas) {
                byte[] datos = pista.bytes();
                b.write("MTrk".getBytes("US-ASCII"));
                b.write(new byte[]{(byte) (datos.length >> 24), (byte) (datos.length >> 16),
                        (byte) (datos.length >> 8), (byte) datos.length});
                b.write(datos);
            }
        }
    }
}
