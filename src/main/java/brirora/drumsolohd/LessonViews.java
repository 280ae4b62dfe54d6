package brirora.drumsolohd;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import brirora.drumsolohd.rock.R;

/** Piezas compartidas por las fichas de lección en modo corto. */
abstract class LessonViews {

    /** Etiqueta corta del modo: las canciones distinguen libre/guía; las
     *  lecciones usan una etiqueta por cada uno de los cuatro modos. */
    static String modeLabel(Context context, int tipo, boolean cancion) {
        if (cancion) {
            // For songs, tipo 3 is "libre" and any other value is "guía".
            return context.getString(tipo == 3
                    ? R.string.cancion_modo_corto_libre : R.string.cancion_modo_corto_guia);
        }
        int[] etiquetas = {
                R.string.leccion_modo_corto_aprender, R.string.leccion_modo_corto_lento,
                R.string.leccion_modo_corto_normal, R.string.leccion_modo_corto_solo
        };
        // For lessons, a tipo outside 0..3 gives an empty label.
        return tipo >= 0 && tipo < etiquetas.length
                ? context.getString(etiquetas[tipo]) : "";
    }

    /** Cinco estrellas rellenas hasta el valor dado. */
    static String starRating(int stars) {
        StringBuilder sb = new StringBuilder();
        // Values below 0 give five empty stars and above 5 give five filled. For example, 3 gives
        // ★★★☆☆.
        for (int index = 0; index < Leccion.ESTRELLAS_MAXIMAS; index++) sb.append(index < stars ? "★" : "☆");
        return sb.toString();
    }

    /**
     * Insignia para una tarjeta del listado: estrellas arriba y, si hay
     * modo guardado, la etiqueta del modo en mayúsculas debajo.
     */
    static LinearLayout createLessonBadge(Context context, String snapshot,
                                          boolean cancion, float starSizeSp) {
        // As used here, rating[0] is the saved mode (negative when none) and rating[1] the star
        // count.
        int[] rating = Leccion.estrellasListado(context, snapshot);
        LinearLayout badge = new LinearLayout(context);
        badge.setOrientation(LinearLayout.VERTICAL);
        badge.setGravity(Gravity.CENTER_HORIZONTAL);
        TextView stars = new TextView(context);
        stars.setText(starRating(rating[1]));
        // Sin estrellas: color atenuado.
        stars.setTextColor(rating[1] > 0
                ? ThemeColors.getTheme(stars.getContext()).textColor : 0x66FFFFFF);
        stars.setTextSize(starSizeSp);
        stars.setLetterSpacing(0.06f);
        stars.setIncludeFontPadding(false);
        badge.addView(stars);
        // With no saved mode, the badge shows only the stars.
        if (rating[0] >= 0) {
            TextView modo = new TextView(context);
            modo.setText(modeLabel(context, rating[0], cancion));
            modo.setTextColor(0x99FFFFFF);
            modo.setTextSize(10);
            modo.setAllCaps(true);
            modo.setLetterSpacing(0.06f);
            modo.setIncludeFontPadding(false);
            modo.setGravity(Gravity.CENTER);
            badge.addView(modo);
        }
        return badge;
    }
}
