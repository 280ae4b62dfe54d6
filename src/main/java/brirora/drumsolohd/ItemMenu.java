/*
 * Builds a popup menu in two steps: callers chain the add methods to queue entries, then call
 * show. show turns each queued entry into a row inside a new focusable PopupWindow and places it
 * below the anchor view. The entry list is never cleared, so calling show again builds a fresh
 * popup with the same rows. Tapping any row dismisses the popup before that entry's action runs.
 * If even one entry is checkable, every row reserves a check column so the labels stay aligned.
 */
package brirora.drumsolohd;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import brirora.drumsolohd.rock.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Menú contextual genérico: lista de ítems en un PopupWindow cristal que
 * aparece junto a la vista que lo invocó.
 */
final class ItemMenu {

    /**
     * Holds the description of one row. The checked value is captured when the entry is added, so
     * the row shows that value even if the caller's state changes before show.
     */
    private static final class Entrada {
        final String title;
        final Runnable action;
        final boolean destructive;
        /** null = sin checkbox; true/false = pintado seleccionado/no. */
        final Boolean checked;

        Entrada(String title, Runnable action, boolean destructive, Boolean checked) {
            this.title = title;
            this.action = action;
            this.destructive = destructive;
            this.checked = checked;
        }
    }

    private final Context context;
    /**
     * Keeps rows in insertion order. show walks this list twice: once to detect checkable entries,
     * then once to build the rows.
     */
    private final List<Entrada> items = new ArrayList<>();

    ItemMenu(Context context) {
        this.context = context;
    }

    /**
     * The string resource is resolved at add time, not when the menu is shown.
     */
    ItemMenu addRes(int labelRes, Runnable action) {
        return addItem(context.getString(labelRes), action);
    }

    /**
     * Returns this so additions can be chained. A null action gives a row that only dismisses the
     * menu.
     */
    ItemMenu addItem(String title, Runnable action) {
        items.add(new Entrada(title, action, false, null));
        return this;
    }

    /**
     * Destructive entries are never checkable, and show gives their label a separate fixed colour.
     */
    ItemMenu addDestructiveRes(int labelRes, Runnable action) {
        items.add(new Entrada(context.getString(labelRes), action, true, null));
        return this;
    }

    ItemMenu addCheckableRes(int labelRes, boolean checked, Runnable action) {
        return addCheckable(context.getString(labelRes), checked, action);
    }

    /** Ítem con checkbox en columna propia (los no-checkables dejan el
     *  hueco en blanco solo si algún sibling es checkable); se cierra el
     *  menú al tocarlo. */
    ItemMenu addCheckable(String title, boolean checked, Runnable action) {
        items.add(new Entrada(title, action, false, checked));
        return this;
    }

    /**
     * Each call builds a new content view and a new popup. The true flag makes the popup
     * focusable, so it takes focus until it is dismissed.
     */
    void show(View anchor) {
        // Density converts the dp sizes below to pixels; for example, at density 2.5 the 160 dp
        // minimum width becomes 400 px.
        float d = context.getResources().getDisplayMetrics().density;
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundResource(R.drawable.bg_sidebar_glass_todo_redondeado);
        int pad = Math.round(4f * d);
        content.setPadding(pad, pad, pad, pad);
        content.setMinimumWidth(Math.round(160f * d));
        PopupWindow popup = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);

        Typeface montserrat = null;
        // Font loading may throw; the exception is swallowed and the labels keep the default
        // typeface.
        try {
            montserrat = ResourcesCompat.getFont(context, brirora.lib.social.R.font.montserrat_semibold);
        } catch (Exception ignored) { }
        // This is decided before any row is built, because one checkable entry makes every row
        // reserve the 22 dp check column and the 4 dp label margin.
        boolean anyCheckable = false;
        for (Entrada item : items) if (item.checked != null) anyCheckable = true;
        int accent = ContextCompat.getColor(context, R.color.color_accent);
        for (Entrada item : items) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(Math.round(14f * d), Math.round(8f * d),
                    Math.round(18f * d), Math.round(8f * d));
            // Fondo con ripple: resaltado tenue si el ítem está marcado.
            GradientDrawable mask = new GradientDrawable();
            mask.setCornerRadius(10f * d);
            // The opaque mask only bounds the ripple to the rounded shape; its colour is not
            // painted.
            mask.setColor(0xFFFFFFFF);
            // Boolean.TRUE.equals treats null (not checkable) the same as false, without unboxing
            // a null.
            boolean on = Boolean.TRUE.equals(item.checked);
            GradientDrawable highlight = new GradientDrawable();
            highlight.setCornerRadius(10f * d);
            highlight.setColor(on ? 0x1F38BDF8 : Color.TRANSPARENT);
            row.setBackground(new RippleDrawable(
                    ColorStateList.valueOf(0x33FFFFFF),
                    highlight, mask));
            if (anyCheckable) {
                TextView check = new TextView(context);
                // Unchecked rows still get an empty view of the same width, so their labels line
                // up with checked ones.
                check.setText(on ? "✓" : "");
                check.setTextColor(accent);
                check.setTextSize(15f);
                check.setGravity(Gravity.CENTER);
                row.addView(check, new LinearLayout.LayoutParams(Math.round(22f * d),
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            TextView label = new TextView(context);
            label.setText(item.title);
            label.setTextSize(16f);
            if (montserrat != null) label.setTypeface(montserrat);
            // The destructive colour takes priority. Other labels use the accent colour when
            // checked and a fixed default otherwise.
            label.setTextColor(item.destructive ? 0xFFFF5555
                    : (on ? accent : 0xF2FFFFFF));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (anyCheckable) lp.leftMargin = Math.round(4f * d);
            row.addView(label, lp);
            row.setOnClickListener(v -> {
                // The popup is dismissed first, so the action always runs with the menu already
                // closed.
                popup.dismiss();
                if (item.action != null) item.action.run();
            });
            content.addView(row, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.setElevation(12f * d);
        popup.setOutsideTouchable(true);
        // The content has not been laid out yet, so it is measured with unspecified specs to learn
        // its size before choosing a position.
        content.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int menuHeight = content.getMeasuredHeight();
        // Uses at least the 160 dp minimum, matching setMinimumWidth, in case measurement reports
        // less.
        int menuWidth = Math.max(content.getMeasuredWidth(), Math.round(160f * d));

        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        Rect visibleFrame = new Rect();
        anchor.getWindowVisibleDisplayFrame(visibleFrame);
        int gap = Math.round(4f * d);
        // Right-aligns the menu with the anchor's right edge, but no closer than 8 dp to the
        // visible frame's left edge; e.g. anchor at x 900 with width 100 and a 400 px menu gives x
        // 600.
        int x = Math.max(visibleFrame.left + Math.round(8f * d),
                location[0] + anchor.getWidth() - menuWidth);
        int y = location[1] + anchor.getHeight() + gap;
        // The menu flips above the anchor if it would overflow the visible frame, but never above
        // the frame's top. Example: anchor y 1800, height 100, menu 500, frame bottom 2000. Below
        // gives 1904 + 500 > 2000, so y becomes 1800 - 500 - 4 = 1296.
        if (y + menuHeight > visibleFrame.bottom) {
            y = Math.max(visibleFrame.top, location[1] - menuHeight - gap);
        }
        // x and y are coordinates in the anchor's window; the anchor supplies the window token.
        popup.showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
    }
}
