package brirora.drumsolohd;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import brirora.lib.anuncios.GestorAnuncios;

/** El kit como lo coloca la pantalla principal (LivedrumsActivity.actualizaTambores): sus piezas y su fondo. */
public class InstantaneaBateria {

    public static class Pieza {
        public int indice;
        public float x, y, ancho, alto;
        /** Márgenes izquierdo, de arriba, derecho y de abajo en la batería (MoverInstrumentos.calculaMargenes). */
        int[] margenes;
        /** Imagen propia de la pieza, o null; sin ella se usa el dibujo del kit. */
        public String ruta, dibujo;
    }

    public final List<Pieza> piezas = new ArrayList<>();
    public float dpi;
    public String rutaFondo, fondoSinAlfombra;

    public static int idDibujo(Context ctx, String nombre) {
        return nombre == null ? 0 : ctx.getResources().getIdentifier(nombre, "drawable", ctx.getPackageName());
    }

    /** Lee las preferencias del editor del kit y coloca los pads en la pantalla apaisada, bajo la franja del banner como la principal. */
    static InstantaneaBateria toma(Activity actividad) {
        DisplayMetrics pantalla = actividad.getResources().getDisplayMetrics();
        InstantaneaBateria kit = toma(actividad, (int) (Math.max(pantalla.widthPixels, pantalla.heightPixels) * 0.925),
                Math.min(pantalla.widthPixels, pantalla.heightPixels) - GestorAnuncios.get().nuevoBanner().alturaPx(actividad));
        kit.dpi = pantalla.densityDpi;
        return kit;
    }

    /** Coloca los pads en una batería de ancho × alto como MoverInstrumentos.layoutInstruments, con lo que guarda el editor. */
    static InstantaneaBateria toma(Context ctx, int ancho, int alto) {
        SharedPreferences prefs = ctx.getSharedPreferences("Preferencias", Context.MODE_PRIVATE);
        boolean zurdo = prefs.getBoolean("configuracion_zurdo", false);
        String mano = zurdo ? "snareZurdo" : "snareDiestro";
        int pack = prefs.getInt("pack_guardado_bateria", 0);
        String estilo = LivedrumsActivity.ESTILOS_KITS[pack];
        InstantaneaBateria kit = new InstantaneaBateria();
        kit.rutaFondo = existente(prefs.getString("imagen_background", ""));
        kit.fondoSinAlfombra = "background_" + (pack == 0 ? "estandar" : estilo) + "_vect";
        float coef = (ancho / 1776.0f + alto / 949.0f) / 2.0f;
        int px = (int) (ancho / 2.0f), py = (int) (alto / 2.0f);
        for (int i : LivedrumsActivity.ORDEN_PADS) {
            String n = String.format(Locale.ROOT, "%02d", i);
            int w = (int) (MoverInstrumentos.defaultWidths[i] * coef);
            if (prefs.getBoolean("resizeado" + n + mano, false)) w = (int) (w * prefs.getFloat("multiplicador" + n + mano, 1f));
            // El cencerro no es cuadrado.
            float h = i == 11 ? w / 1.15f : w;
            float x = prefs.getFloat("posicionX" + n + mano, 0f), y = prefs.getFloat("posicionY" + n + mano, 0f);
            if (!prefs.getBoolean("movido" + n + mano, false)) {
                x = (px - 888) * ancho / 1776.0f + px + (MoverInstrumentos.baseOffsetX[i] + w / 2.0f - px) * coef - w * coef / 2.0f;
                if (zurdo) x = ancho - w - x;
                y = (py - 474) * alto / 949.0f + py + (MoverInstrumentos.baseOffsetY[i] + h / 2.0f - py) * coef - h * coef / 2.0f;
            }
            Pieza pieza = new Pieza();
            pieza.indice = i;
            pieza.margenes = MoverInstrumentos.calculaMargenes(w, h, x, y, ancho, alto);
            pieza.x = pieza.margenes[0];
            pieza.y = pieza.margenes[1];
            pieza.ancho = w;
            pieza.alto = (int) h;
            pieza.ruta = existente(prefs.getString(MoverInstrumentos.imageKey(i), ""));
            pieza.dibujo = (i == 11 && zurdo ? "drum_cowbellb" : LivedrumsActivity.PIEZAS[i]) + "_" + estilo + "_vect";
            kit.piezas.add(pieza);
        }
        return kit;
    }

    private static String existente(String ruta) {
        return ruta.isEmpty() || !new File(ruta).exists() ? null : ruta;
    }
}
