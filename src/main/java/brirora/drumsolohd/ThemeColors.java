/*
 * Supplies the app's color palette and a rounded background built from it. getTheme ignores its
 * context and returns one fixed palette, so every caller gets the same colors, and
 * createRoundedBackground reads its fill color from that palette. isDarkTheme returns false and
 * usesGlassCards follows it, so glass cards stay off. ColorPalette stores the colors it is given
 * and derives the glow and button colors from them.
 */
package brirora.drumsolohd;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

abstract class ThemeColors {
    private static final ColorPalette DEFAULT_THEME = new ColorPalette(
            "Azul cielo",
            -13058568, -13058568, -16510177, -8530948,
            -15817239, -16510177, 959977, 26, 115
    );

    static ColorPalette getTheme(Context context) {
        return DEFAULT_THEME;
    }

    static Drawable createRoundedBackground(Context context) {
        GradientDrawable drawable = new GradientDrawable();
        // The corner radius is 10dp converted to pixels, for example 20px at density 2.
        drawable.setCornerRadius(context.getResources().getDisplayMetrics().density * 10f);
        drawable.setColor(getTheme(context).backgroundColor);
        return drawable;
    }

    static boolean isDarkTheme(Context context) {
        return false;
    }

    /** Las tarjetas de cristal van con el tema oscuro, como el fondo de sección de LayoutStyles. */
    static boolean usesGlassCards(Context context) {
        return isDarkTheme(context);
    }

    static final class ColorPalette {
        final String name;
        final int primaryColor;
        final int backgroundColor;
        final int accentColor;
        final int textColor;
        final int secondaryColor;
        final int borderColor;
        final int shadowColor;
        final int rippleAlpha;
        final int glowAlpha;
        /** El halo del fondo y el degradado del botón principal salen del color primario. */
        final int glowColor;
        final int buttonStartColor;
        final int buttonEndColor;
        final int buttonTextColor;

        ColorPalette(String name, int primaryColor, int backgroundColor, int accentColor,
                   int textColor, int secondaryColor, int borderColor, int shadowColor,
                   int rippleAlpha, int glowAlpha) {
            this.name = name;
            this.primaryColor = primaryColor;
            this.backgroundColor = backgroundColor;
            this.accentColor = accentColor;
            this.textColor = textColor;
            this.secondaryColor = secondaryColor;
            this.borderColor = borderColor;
            this.shadowColor = shadowColor;
            this.rippleAlpha = rippleAlpha;
            this.glowAlpha = glowAlpha;
            // The gradient end copies secondaryColor and the button text copies accentColor, so
            // any change to those inputs also moves the derived values.
            this.glowColor = primaryColor;
            this.buttonStartColor = primaryColor;
            this.buttonEndColor = secondaryColor;
            this.buttonTextColor = accentColor;
        }

        int withAlpha(int alpha) {
            return replaceAlpha(primaryColor, alpha);
        }

        /**
         * Keeps the low 24 RGB bits and puts alpha in the top byte. Only the low 8 bits of alpha
         * survive the shift, so alpha 128 applied to 0xFF123456 gives 0x80123456.
         */
        int replaceAlpha(int color, int alpha) {
            return (color & 0x00FFFFFF) | (alpha << 24);
        }
    }
}
