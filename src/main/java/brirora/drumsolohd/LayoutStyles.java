/*
 * Provides static helpers that style scrolling fragment content built from LinearLayouts: card,
 * section and panel backgrounds, a tool-icon toolbar, and one- or two-column card layout. The
 * column count is stored in the "Preferencias" preferences under "mis_canciones_columnas".
 * getColumnCount reads it and toggleColumns flips it. toGrid pairs a container's children only
 * when the count is 2, and tags the container when it does. styleSection sees that tag only if
 * toGrid ran first; it then skips carding the pair rows again. Thin children that are not
 * containers count as separators on both paths: toGrid drops them and styleSection hides them.
 */
package brirora.drumsolohd;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import brirora.drumsolohd.rock.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Estilos comunes para fragmentos con secciones en scroll.
 */
abstract class LayoutStyles {

    /**
     * Turns each view into a card and stacks it full width, with an 8 dp gap after every view
     * except the last. An empty list adds nothing.
     */
    static void addAllWithSpacing(LinearLayout contentLayout, List<View> views) {
        Context context = contentLayout.getContext();
        for (int index = 0; index < views.size(); index++) {
            View view = views.get(index);
            applyCard(view);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            if (index < views.size() - 1) params.bottomMargin = dp(context, 8);
            contentLayout.addView(view, params);
        }
    }

    /**
     * Rounds to the nearest pixel, so at density 1.5 a 1 dp value becomes 2 px and 8 dp becomes 12
     * px.
     */
    private static int dp(Context context, float value) {
        float density = context.getResources().getDisplayMetrics().density;
        return Math.round(value * density);
    }

    /**
     * toGrid puts this tag on a container after pairing its children; styleSection reads it so it
     * leaves the paired rows uncarded.
     */
    private static final String GRID_TAG = "en_rejilla";

    static void applyCard(View view) {
        view.setBackground(cardBackground(view.getContext()));
        // Clipping to the outline keeps child content inside the card background's shape.
        view.setClipToOutline(true);
    }

    /**
     * Dispone las tarjetas de un contenedor en parejas dentro de filas con
     * peso igual, salvo que la vista de columnas esté en 1. Las vistas
     * finas que no son contenedores se tratan como separadores y se
     * descartan.
     */
    static void toGrid(LinearLayout contentLayout) {
        Context context = contentLayout.getContext();
        // The tag is cleared first, so a container that is back in one-column mode no longer reads
        // as a grid.
        contentLayout.setTag(null);
        if (getColumnCount(context) != 2) return;
        contentLayout.setTag(GRID_TAG);
        List<View> cards = new ArrayList<>();
        for (int index = 0; index < contentLayout.getChildCount(); index++) {
            View child = contentLayout.getChildAt(index);
            ViewGroup.LayoutParams params = child.getLayoutParams();
            // A separator is a non-ViewGroup with a fixed height from 1 px to 1 dp. WRAP_CONTENT
            // and MATCH_PARENT are negative constants, so they never match.
            boolean separator = params != null && params.height > 0
                    && params.height <= dp(context, 1) && !(child instanceof ViewGroup);
            if (!separator) cards.add(child);
        }
        // The children are detached before being re-added, because a view can have only one
        // parent; addInPairs then places them in new rows.
        contentLayout.removeAllViews();
        addInPairs(contentLayout, cards);
    }

    /**
     * Aplica a todas las secciones dentro de un contenedor: tarjeta propia,
     * margen inferior y los separadores de grupo ocultos. En tema oscuro la
     * sección recibe además su propio fondo.
     */
    static void styleSection(LinearLayout contentLayout) {
        Context context = contentLayout.getContext();
        // Secciones vacías sin fondo ni relleno.
        if (contentLayout.getChildCount() == 0) {
            contentLayout.setBackground(null);
            contentLayout.setPadding(0, 0, 0, 0);
            return;
        }
        // Background and padding are reset on every call, so a section restyled in a light theme
        // does not keep the dark-theme look.
        contentLayout.setBackground(null);
        contentLayout.setPadding(0, 0, 0, 0);
        if (ThemeColors.isDarkTheme(context)) {
            contentLayout.setBackground(sectionBackground(context));
            int padding = dp(context, 10);
            contentLayout.setPadding(padding, padding, padding, padding);
        }
        // In grid mode the direct children are pair rows whose cells are already carded, so the
        // loop skips carding them; lastCard then stays null.
        boolean inGrid = GRID_TAG.equals(contentLayout.getTag());
        View lastCard = null;
        for (int index = 0; index < contentLayout.getChildCount(); index++) {
            View child = contentLayout.getChildAt(index);
            ViewGroup.LayoutParams params = child.getLayoutParams();
            boolean separator = params != null && params.height > 0
                    && params.height <= dp(context, 1) && !(child instanceof ViewGroup);
            // Separators are hidden rather than removed, so the child indexes stay the same.
            if (separator) {
                child.setVisibility(View.GONE);
            } else if (!inGrid && child instanceof ViewGroup) {
                applyCard(child);
                if (params instanceof ViewGroup.MarginLayoutParams) {
                    ((ViewGroup.MarginLayoutParams) params).bottomMargin = dp(context, 8);
                    child.setLayoutParams(params);
                }
                // Remembers the last card so its margin can be zeroed after the loop, which leaves
                // the 8 dp gap only between cards.
                lastCard = child;
            }
        }
        if (lastCard != null && lastCard.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams lastParams =
                    (ViewGroup.MarginLayoutParams) lastCard.getLayoutParams();
            lastParams.bottomMargin = 0;
            lastCard.setLayoutParams(lastParams);
        }
        // The section's own outer margins are set only when its parent gives it margin-capable
        // layout params.
        if (contentLayout.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) contentLayout.getLayoutParams();
            params.topMargin = dp(context, 8);
            params.bottomMargin = dp(context, 12);
            contentLayout.setLayoutParams(params);
        }
    }

    static Drawable sectionBackground(Context context) {
        // Stacks a rounded filled base and a radial-gradient layer, both with 20 dp corners. The
        // gradient centre sits at 10% across and 5% down the bounds.
        GradientDrawable base = new GradientDrawable();
        base.setCornerRadius(dp(context, 20));
        base.setColor(0xF0141619);
        // Math.max keeps the stroke at least 1 px on densities where 1 dp would round to 0.
        base.setStroke(Math.max(1, dp(context, 1)), 0x26FFFFFF);
        GradientDrawable glow = new GradientDrawable();
        glow.setCornerRadius(dp(context, 20));
        glow.setGradientType(GradientDrawable.RADIAL_GRADIENT);
        glow.setGradientRadius(dp(context, 220));
        glow.setGradientCenter(0.10f, 0.05f);
        glow.setColors(new int[]{0x4D29ABE2, 0x0029ABE2});
        return new LayerDrawable(new Drawable[]{base, glow});
    }

    static Drawable cardBackground(Context context) {
        GradientDrawable card = new GradientDrawable();
        card.setCornerRadius(dp(context, 12));
        ThemeColors.ColorPalette colors = ThemeColors.getTheme(context);
        // The fill and stroke both use the palette's shadow colour with a palette alpha swapped
        // in. With no mask, the ripple is bounded by the card layer.
        card.setColor(colors.replaceAlpha(colors.shadowColor, colors.rippleAlpha));
        card.setStroke(Math.max(1, dp(context, 1)), colors.replaceAlpha(colors.shadowColor, colors.glowAlpha));
        return new RippleDrawable(
                ColorStateList.valueOf(0x33FFFFFF), card, null);
    }

    static Drawable panelBackground(Context context) {
        ThemeColors.ColorPalette colors = ThemeColors.getTheme(context);
        // Draws a top-to-bottom gradient of the shadow colour. The top alpha is rippleAlpha + 20,
        // capped at 255; the bottom is rippleAlpha - 6. For example, rippleAlpha 40 gives 60 at
        // the top and 34 at the bottom.
        GradientDrawable card = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{
                        colors.replaceAlpha(colors.shadowColor, Math.min(255, colors.rippleAlpha + 20)),
                        colors.replaceAlpha(colors.shadowColor, colors.rippleAlpha - 6)
                });
        card.setCornerRadius(dp(context, 18));
        card.setStroke(Math.max(1, dp(context, 1)), colors.replaceAlpha(colors.shadowColor, colors.glowAlpha));
        return card;
    }

    /** Icono redondo de herramienta para barras de fragmentos. */
    static ImageView createToolIcon(Context context, int iconRes) {
        ImageView icon = new ImageView(context);
        icon.setImageResource(iconRes);
        icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        int padding = dp(context, 11);
        icon.setPadding(padding, padding, padding, padding);
        // Icons always start inactive; callers that need the active look call styleToolIcon again.
        styleToolIcon(icon, false);
        return icon;
    }

    static void styleToolIcon(ImageView icon, boolean active) {
        // Active icons get the theme's rounded background and an accent tint; inactive icons get
        // the chip background and an opaque white tint.
        if (active) icon.setBackground(ThemeColors.createRoundedBackground(icon.getContext()));
        else icon.setBackgroundResource(R.drawable.bg_chip_glass);
        icon.setColorFilter(active ? ThemeColors.getTheme(icon.getContext()).accentColor : 0xFFFFFFFF);
    }

    /**
     * Pone el fondo difuminado del tema en la vista y devuelve el drawable.
     */
    static FragmentoMisCanciones.GlowBackgroundDrawable applyGradientBackground(View view) {
        // A new drawable is made on each call and returned, so the caller can keep a reference to
        // it.
        FragmentoMisCanciones.GlowBackgroundDrawable background =
                new FragmentoMisCanciones.GlowBackgroundDrawable(true, false,
                        view.getResources().getDisplayMetrics().density);
        view.setBackground(background);
        return background;
    }

    /**
     * Barra de herramientas alineada a la derecha al principio de un
     * fragmento. Idempotente por si se vuelve a mostrar.
     */
    static void addToolbar(View root, ImageView... tools) {
        // Does nothing unless root is a LinearLayout. It also stops if a view tagged
        // "herramientas" already exists in root or below it, so repeated calls add only one
        // toolbar.
        if (!(root instanceof LinearLayout) || root.findViewWithTag("herramientas") != null) return;
        Context context = root.getContext();
        LinearLayout toolbar = new LinearLayout(context);
        toolbar.setTag("herramientas");
        toolbar.setOrientation(LinearLayout.HORIZONTAL);
        toolbar.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        toolbar.setPadding(0, dp(context, 8), dp(context, 13), dp(context, 4));
        // Each tool is a 40 dp square. Every tool after the first gets an 8 dp start margin; the
        // toolbar is then inserted at index 0, above the existing content.
        for (int index = 0; index < tools.length; index++) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    dp(context, 40), dp(context, 40));
            if (index > 0) lp.setMarginStart(dp(context, 8));
            toolbar.addView(tools[index], lp);
        }
        ((LinearLayout) root).addView(toolbar, 0, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Botón que alterna entre una columna y dos y refresca los fragmentos de
     * la actividad; se pinta activo cuando hay dos columnas.
     */
    static ImageView createColumnsToggle(Fragment fragment) {
        ImageView icon = createToolIcon(fragment.requireContext(), R.drawable.ic_vista_columnas);
        // The active look is set only here, at creation. The click handler never restyles this
        // icon.
        styleToolIcon(icon, getColumnCount(fragment.requireContext()) == 2);
        icon.setOnClickListener(view -> {
            // Flips the stored preference. Only when the host activity is a
            // ListadoPlayParaFragmentos does it also call refreshFragments; requireContext throws
            // if the fragment is detached by the time of the click.
            toggleColumns(fragment.requireContext());
            if (fragment.getActivity() instanceof ListadoPlayParaFragmentos)
                ((ListadoPlayParaFragmentos) fragment.getActivity()).refreshFragments();
        });
        return icon;
    }

    static void toggleColumns(Context context) {
        // apply writes to disk in the background but updates the in-memory preferences at once, so
        // a getColumnCount call right after sees the new value.
        context.getSharedPreferences("Preferencias", Context.MODE_PRIVATE).edit()
                .putInt("mis_canciones_columnas", getColumnCount(context) == 2 ? 1 : 2).apply();
    }

    static int getColumnCount(Context context) {
        // Any stored value other than 2, including a missing key, reads as 1.
        return context.getSharedPreferences("Preferencias", Context.MODE_PRIVATE)
                .getInt("mis_canciones_columnas", 1) == 2 ? 2 : 1;
    }

    /** Coloca las vistas de dos en dos en filas con peso igual; una vista
     *  vacía ocupa el hueco si falta pareja. */
    static void addInPairs(LinearLayout contentLayout, List<View> views) {
        Context context = contentLayout.getContext();
        int gap = dp(context, 8);
        // Each row holds two zero-width cells with weight 1, so they split the width evenly. With
        // 5 views the rows hold views 0–1, views 2–3, and then view 4 beside an empty spacer.
        for (int index = 0; index < views.size(); index += 2) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            // Baseline alignment is off, so cells with different text are not shifted to line up
            // their baselines.
            row.setBaselineAligned(false);
            for (int slot = index; slot < index + 2; slot++) {
                View card;
                if (slot < views.size()) {
                    card = views.get(slot);
                    applyCard(card);
                } else {
                    card = new View(context);
                }
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                        LinearLayout.LayoutParams.MATCH_PARENT, 1f);
                // Only the second cell of each row gets the 8 dp start gap.
                if (slot > index) params.setMarginStart(gap);
                row.addView(card, params);
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // The test is false only for the last row; with 5 views, the rows at index 0 and 2 get
            // the bottom gap and the row at 4 does not.
            if (index + 2 < views.size()) params.bottomMargin = gap;
            contentLayout.addView(row, params);
        }
    }
}
