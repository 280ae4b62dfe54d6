/*
 * Gives the five effect buttons a shared rounded, rippled look and marks the ones whose effect is
 * switched on in stored preferences. applyButtonStyles first styles every button as inactive. It
 * then reads the "Preferencias" store and, for each effect found on, restyles that button as
 * active and tints its direct image and text children with the accent color. The inactive pass has
 * to run first, because the tint step does nothing for an inactive button.
 */
package brirora.drumsolohd;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import brirora.drumsolohd.rock.R;

abstract class ButtonStyler {
    /**
     * All sizes are dp values scaled by density. For example, density 3 gives a 42px corner
     * radius, a 3px stroke, 30px padding and 18px side margins.
     */
    private static void styleButton(View view, boolean active) {
        if (view == null) return;
        float density = view.getResources().getDisplayMetrics().density;
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(14f * density);
        drawable.setColor(active ? 0x2638BDF8 : 0x0DFFFFFF);
        int strokeColor = active ? 0x9938BDF8 : 0x1FFFFFFF;
        // Rounding can reach 0 at low density (0.4 rounds to 0), so the stroke width is held to at
        // least 1px.
        drawable.setStroke(Math.max(1, Math.round(density)), strokeColor);
        view.setBackground(new RippleDrawable(ColorStateList.valueOf(0x33FFFFFF), drawable, null));
        int padding = Math.round(10f * density);
        view.setPadding(padding, padding, padding, padding);
        // Only the horizontal margins are replaced and the vertical ones are kept. setLayoutParams
        // is called again so the new margins are applied.
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            int horizontal = Math.round(density * 6f);
            params.setMargins(horizontal, params.topMargin, horizontal, params.bottomMargin);
            view.setLayoutParams(params);
        }
    }

    /**
     * Reads ampBanda0 through ampBanda5. A missing key reads as 0, so the EQ counts as on only
     * when some stored band is non-zero.
     */
    private static boolean hasAnyAmpBand(SharedPreferences preferences) {
        for (int index = 0; index < 6; index++) {
            if (preferences.getInt("ampBanda" + index, 0) != 0) {
                return true;
            }
        }
        return false;
    }

    private static void applyActiveTint(View view, int resourceId, boolean active) {
        View button = view.findViewById(resourceId);
        // Only direct children are tinted, so an icon nested deeper keeps its own color.
        if (!active || !(button instanceof ViewGroup)) return;
        styleButton(button, true);
        int color = ContextCompat.getColor(view.getContext(), R.color.color_accent);
        ViewGroup group = (ViewGroup) button;
        for (int index = 0; index < group.getChildCount(); index++) {
            View child = group.getChildAt(index);
            if (child instanceof ImageView) {
                ((ImageView) child).setColorFilter(color, PorterDuff.Mode.SRC_IN);
            } else if (child instanceof TextView) {
                ((TextView) child).setTextColor(color);
            }
        }
    }

    static void applyButtonStyles(View view) {
        Context context = view.getContext();
        int[] resourceIds = new int[]{R.id.btnEQ, R.id.btnReverb, R.id.btnDelay, R.id.btnCompressor, R.id.btnChorus};
        for (int resourceId : resourceIds) {
            styleButton(view.findViewById(resourceId), false);
        }
        SharedPreferences preferences = context.getSharedPreferences("Preferencias", 0);
        applyActiveTint(view, R.id.btnEQ, hasAnyAmpBand(preferences));
        // tipoReverb defaults to 1, so a missing key marks the reverb button as on.
        applyActiveTint(view, R.id.btnReverb, preferences.getInt("tipoReverb", 1) != 0);
        applyActiveTint(view, R.id.btnDelay, preferences.getBoolean("isDelayActivo", false));
        applyActiveTint(view, R.id.btnCompressor, preferences.getBoolean("isCompresActivo", false));
        applyActiveTint(view, R.id.btnChorus, preferences.getBoolean("isChorusActivo", false));
    }
}
