package brirora.lib.novedades;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Aviso de novedades que se muestra una sola vez por clave.
 *
 * <p>Solo se muestra si el contador de arranques de la app existe y alcanza
 * el mínimo configurado; si no lo alcanza, la clave se marca como vista sin
 * mostrarse. La clave vista se guarda en preferencias.
 *
 * <h3>Uso</h3>
 * <pre>
 * boolean deberiaMostrarse = Novedades.con(this, "mi_version_novedades")
 *         .titulo(R.string.app_novedades)
 *         .fila(R.drawable.ic_app_novedades_1, R.string.app_novedades_titulo_1,
 *                 R.string.app_novedades_detalle_1)
 *         .toca();
 * </pre>
 */
public final class Novedades {

    /** Muestra la vista generada; devuelve si se llegó a mostrar. */
    public interface Presentador {
        /**
         * Returning false leaves the key unmarked and sets no display time, so a later call may
         * try again once the 30-second attempt window has passed.
         */
        boolean muestra(View contenido);
    }

    private final List<Row> rows = new ArrayList<>();
    private final Activity activity;
    private final String noticeId;

    private int titleRes = 0;
    private int minLaunches = 10;
    private String prefsName = "Preferencias";
    private String launchCountKey = "ejecuciones";
    private boolean busy = false;

    // 0 = usar el color por defecto de la librería.
    private int accentColor = 0;
    private int textColor = 0;
    private int softTextColor = 0;
    private int separatorColor = 0;

    // null = tipografía bold por defecto; puede ser una familia personalizada.
    private String titleFont = null;

    private static final long DOUBLE_WINDOW_MILLIS = 30L * 1000L;
    /**
     * Shared by every instance in the process and keyed by notice key, so toca() keeps answering
     * true for 30 seconds after a display, even on a fresh builder.
     */
    private static final Map<String, Long> lastShown = new HashMap<>();
    /**
     * Written by every muestraSiProcede call that gets past the first checks, whatever the
     * outcome. It blocks a second attempt for 30 seconds.
     */
    private static final Map<String, Long> lastAttempts = new HashMap<>();

    /** Inicia el constructor para una activity y clave del aviso. */
    public static Novedades con(Activity activity, String noticeId) {
        return new Novedades(activity, noticeId);
    }

    private Novedades(Activity activity, String noticeId) {
        this.activity = activity;
        this.noticeId = noticeId;
    }

    /** Una fila sin icono ni título, solo con el texto. */
    public Novedades fila(int subtextRes) {
        // The subtext is always shown. An icon or title of 0 means that view is left out.
        return fila(0, 0, subtextRes);
    }

    /** Una fila con icono, título y subtítulo. */
    public Novedades fila(int iconRes, int titleRes, int subtextRes) {
        rows.add(new Row(iconRes, titleRes, subtextRes));
        return this;
    }

    /** Título localizado opcional en la parte superior. */
    public Novedades titulo(int titleRes) {
        this.titleRes = titleRes;
        return this;
    }

    /** Mientras está ocupado no se muestra el aviso. */
    public Novedades ocupado(boolean flag) {
        this.busy = flag;
        return this;
    }

    /** Arranques mínimos para mostrar el aviso; por debajo se marca como visto sin mostrarse. */
    public Novedades minimoArranques(int valor) {
        this.minLaunches = valor;
        return this;
    }

    /** Preferencias y clave donde la app guarda el contador de arranques. */
    public Novedades contadorArranques(String prefsName, String launchCountKey) {
        this.prefsName = prefsName;
        this.launchCountKey = launchCountKey;
        return this;
    }

    /** Configura los cuatro colores con una sola llamada. */
    public Novedades colores(int accentColor, int textColor, int softTextColor, int separatorColor) {
        this.accentColor = accentColor;
        this.textColor = textColor;
        this.softTextColor = softTextColor;
        this.separatorColor = separatorColor;
        return this;
    }

    /** Familia tipográfica del título, en negrita. */
    public Novedades fuenteTitulo(String titleFont) {
        this.titleFont = titleFont;
        return this;
    }

    /**
     * Indica si el aviso debe mostrarse o se acaba de mostrar; no lo marca como visto.
     */
    public boolean toca() {
        // This is checked before busy and rows, so a notice shown a moment ago still reports true
        // even if this builder is now busy or empty.
        if (shownRecently(lastShown, noticeId)) {
            return true;
        }

        if (activity == null || busy || !hasRows()) {
            return false;
        }

        // toca() only reads the attempt times and never records one.
        if (shownRecently(lastAttempts, noticeId)) {
            return false;
        }

        SharedPreferences preferences = activity.getSharedPreferences(prefsName, Activity.MODE_PRIVATE);
        // With no counter saved yet, the notice is neither shown nor marked as seen.
        if (!preferences.contains(launchCountKey)) {
            return false;
        }

        // Only one key is kept under "novedades_vistas". Showing key B overwrites key A, so A can
        // become eligible again.
        if (noticeId.equals(preferences.getString("novedades_vistas", ""))) {
            return false;
        }

        // For example, with a minimum of 10, a count of 9 gives false here but marks nothing. Only
        // muestraSiProcede marks it.
        return preferences.getInt(launchCountKey, 0) >= minLaunches;
    }

    /** Decide, renderiza y marca en una sola operación. */
    public boolean muestraSiProcede(Presentador presentador) {
        if (activity == null || activity.isFinishing() || presentador == null
                || busy || !hasRows()) {
            return false;
        }
        if (shownRecently(lastAttempts, noticeId)) {
            return false;
        }
        // The attempt is recorded before the preference checks, so even a refusal blocks retries
        // for 30 seconds.
        lastAttempts.put(noticeId, SystemClock.elapsedRealtime());

        SharedPreferences preferences = activity.getSharedPreferences(prefsName, Activity.MODE_PRIVATE);

        // Ya visto para esta clave.
        if (noticeId.equals(preferences.getString("novedades_vistas", ""))) {
            return false;
        }
        if (!preferences.contains(launchCountKey)) {
            return false;
        }
        if (preferences.getInt(launchCountKey, 0) < minLaunches) {
            // Below the minimum the key is marked as seen, so it never shows for this key even
            // after the count later rises.
            preferences.edit().putString("novedades_vistas", noticeId).apply();
            return false;
        }
        // The view is built only once every check passes. If the presenter declines, only the
        // attempt stays recorded.
        if (!presentador.muestra(vista())) {
            return false;
        }
        // The display time and the seen mark are both written only after the presenter confirms it
        // showed the view.
        lastShown.put(noticeId, SystemClock.elapsedRealtime());
        preferences.edit().putString("novedades_vistas", noticeId).apply();
        return true;
    }

    /** Construye la vista con el título y las filas. */
    public View vista() {
        // A stored color of 0 means unset, so fully transparent black can't be chosen through
        // colores(); it falls back to the library default.
        int accentColor = this.accentColor != 0 ? this.accentColor
                : resolveColor(R.color.novedades_acento);
        int textColor = this.textColor != 0 ? this.textColor
                : resolveColor(R.color.novedades_texto);
        int softTextColor = this.softTextColor != 0 ? this.softTextColor
                : resolveColor(R.color.novedades_texto_suave);
        int separatorColor = this.separatorColor != 0 ? this.separatorColor
                : resolveColor(R.color.novedades_separador);

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(dp(24), dp(20), dp(24), dp(8));

        if (titleRes != 0) {
            TextView title = new TextView(activity);
            title.setId(R.id.novedades_titulo);
            title.setText(titleRes);
            title.setTextColor(accentColor);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            title.setGravity(Gravity.CENTER);
            title.setPadding(0, 0, 0, dp(14));
            title.setTypeface(titleFont != null ? Typeface.create(titleFont, Typeface.BOLD)
                    : Typeface.DEFAULT_BOLD);
            root.addView(title, fullWidthParams());

            View separator = new View(activity);
            separator.setBackgroundColor(separatorColor);
            // -1 is MATCH_PARENT and -2 is WRAP_CONTENT, so the line spans the full width and is
            // 1dp tall.
            LinearLayout.LayoutParams paramsSep = new LinearLayout.LayoutParams(-1, dp(1));
            paramsSep.bottomMargin = dp(14);
            root.addView(separator, paramsSep);
        }

        // The style is applied as the default style resource through the four-argument
        // constructor.
        ScrollView listScroll = new ScrollView(activity, null, 0,
                R.style.novedades_desplazable);
        listScroll.setId(R.id.novedades_lista_desplazable);
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        listScroll.addView(list, new ViewGroup.LayoutParams(-1, -2));
        // Relleno a la derecha compensado con un margen negativo para separar la barra de desplazamiento
        listScroll.setPadding(0, 0, dp(10), 0);
        LinearLayout.LayoutParams paramsList = fullWidthParams();
        // This matches the 10dp right padding, so the list content stays aligned while the
        // scrollbar draws into the root's right padding. That only works with clipping turned off
        // on the next line.
        paramsList.rightMargin = -dp(10);
        root.setClipToPadding(false);
        root.addView(listScroll, paramsList);

        int rowFill = resolveColor(R.color.novedades_fila_fondo);
        int rowStroke = resolveColor(R.color.novedades_fila_borde);

        for (int byIndex = 0; byIndex < rows.size(); byIndex++) {
            Row row = rows.get(byIndex);

            // Fila: icono a la izquierda; título y subtítulo a la derecha
            LinearLayout entry = new LinearLayout(activity);
            entry.setOrientation(LinearLayout.HORIZONTAL);
            entry.setGravity(Gravity.CENTER_VERTICAL);
            entry.setPadding(dp(12), dp(10), dp(12), dp(10));

            GradientDrawable entryCard = new GradientDrawable();
            entryCard.setCornerRadius(dp(12));
            entryCard.setColor(rowFill);
            // This keeps the border at least 1px where dp(1) truncates to 0, for example at
            // density 0.75.
            entryCard.setStroke(Math.max(1, dp(1)), rowStroke);
            entry.setBackground(entryCard);

            if (row.icon != 0) {
                ImageView icon = new ImageView(activity);
                icon.setImageResource(row.icon);
                // The icon is decorative, so no description is read aloud.
                icon.setContentDescription(null);
                entry.addView(icon, new LinearLayout.LayoutParams(dp(36), dp(36)));
            }

            LinearLayout text = new LinearLayout(activity);
            text.setOrientation(LinearLayout.VERTICAL);
            // The 16dp gap is added only when an icon sits to the left.
            text.setPadding(row.icon != 0 ? dp(16) : 0, 0, 0, 0);
            if (row.title != 0) {
                TextView label = new TextView(activity);
                label.setText(row.title);
                label.setTextColor(textColor);
                label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                label.setTypeface(Typeface.DEFAULT_BOLD);
                text.addView(label, fullWidthParams());
            }

            TextView subtext = new TextView(activity);
            subtext.setText(row.subtext);
            subtext.setTextColor(softTextColor);
            subtext.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            text.addView(subtext, fullWidthParams());
            // Width 0 with weight 1 makes the text column take all the width left after the icon.
            entry.addView(text, new LinearLayout.LayoutParams(0, -2, 1f));

            LinearLayout.LayoutParams entryParams = fullWidthParams();
            // For example, with 3 rows the bottom margins are 8dp, 8dp and 14dp. The last row gets
            // extra space.
            entryParams.bottomMargin = dp(byIndex < rows.size() - 1 ? 8 : 14);
            list.addView(entry, entryParams);
        }

        return root;
    }

    /**
     * If the lookup fails for any reason, this falls back to opaque white.
     */
    private int resolveColor(int resId) {
        try {
            return activity.getResources().getColor(resId, activity.getTheme());
        } catch (Exception ignored) {
            return 0xFFFFFFFF;
        }
    }

    private boolean hasRows() {
        return !rows.isEmpty();
    }

    private LinearLayout.LayoutParams fullWidthParams() {
        return new LinearLayout.LayoutParams(-1, -2);
    }

    /**
     * The result is truncated, not rounded. For example, 10dp at density 2.625 gives 26.25, which
     * becomes 26px.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, value, activity.getResources().getDisplayMetrics());
    }

    // Registrado para esta clave en los últimos 30 segundos.
    private static boolean shownRecently(Map<String, Long> timestamps, String noticeId) {
        // A missing or zero time counts as never recorded.
        Long lastShown = timestamps.get(noticeId);
        return lastShown != null && lastShown > 0L
                && SystemClock.elapsedRealtime() - lastShown < DOUBLE_WINDOW_MILLIS;
    }

    /**
     * An icon or title of 0 means that view is omitted. The subtext is always rendered.
     */
    private static final class Row {
        final int icon;
        final int title;
        final int subtext;

        Row(int icon, int title, int subtext) {
            this.icon = icon;
            this.title = title;
            this.subtext = subtext;
        }
    }
}
