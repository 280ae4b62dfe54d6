/*
 * Draws animated ring pulses for a set of PulseState objects that the caller creates and updates.
 * Callers add and remove pulses. On each frame, onDraw reads the uptime clock and, for each slot,
 * picks the pulse with the earliest peak. It draws those pulses first in a heavier header style,
 * then draws every pulse in the normal style on top. While any pulse stays in the list the view
 * keeps requesting new frames, so the caller must remove a pulse to stop its drawing. All time
 * fields are compared against SystemClock.uptimeMillis.
 */
package brirora.drumsolohd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Capa que dibuja los anillos de pulso encima del resto de vistas. No es
 * pulsable, enfocable ni visible para accesibilidad.
 */
final class PulseOverlayView extends View {
    /** Estado de un pulso individual. */
    static final class PulseState {
        float centerX;
        float centerY;
        float radius;
        /**
         * All times are in uptime milliseconds. The hold window covers holdDuration on each side
         * of peakTime, and fading takes 140 ms after that window ends.
         */
        long startTime;
        long peakTime;
        long fadeStart;
        long holdDuration;
        int slot;
        int rank;
        /**
         * active and activeSince drive a 120 ms flash in the normal style, which thickens and
         * brightens the ring.
         */
        boolean active;
        long activeSince;
        /**
         * Scale factor at startTime: the ring shrinks linearly from radius × amplitude to the true
         * radius at peakTime.
         */
        float amplitude;
    }

    /**
     * Drawing order within each pass follows insertion order, so later pulses paint over earlier
     * ones.
     */
    private final ArrayList<PulseState> items = new ArrayList<>();
    /** Pulso principal de cada slot; reusado, tamaño fijo (slots fuera de
     *  0..15 se ignoran). */
    private final PulseState[] slots = new PulseState[16];
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    PulseOverlayView(Context context) {
        super(context);
        density = context.getResources().getDisplayMetrics().density;
        setClickable(false);
        setLongClickable(false);
        setFocusable(false);
        setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        paint.setStyle(Paint.Style.STROKE);
    }

    /**
     * Replaces the alpha byte with the clamped fraction scaled to 0..255; e.g. 0.5 gives
     * round(127.5) = 128, i.e. 0x80.
     */
    private static int withAlpha(int color, float alpha) {
        int a = Math.round(Math.max(0f, Math.min(1f, alpha)) * 255f);
        return (a << 24) | (color & 0x00FFFFFF);
    }

    private void drawRing(Canvas canvas, PulseState pulse, float radius,
                          float strokeWidth, int color, float alpha) {
        // Skips rings with no radius or with an alpha fraction of 0.004 or less.
        if (alpha <= 0.004f || radius <= 0f) return;
        // The style is reset each time because the halo fill in drawPulse switches the paint to
        // FILL.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(withAlpha(color, alpha));
        canvas.drawCircle(pulse.centerX, pulse.centerY, radius, paint);
    }

    private static float clamp01(float value) {
        return Math.max(0f, Math.min(1f, value));
    }

    /** Dibuja un pulso; isHeader elige el estilo del pulso principal de su slot. */
    private void drawPulse(Canvas canvas, PulseState pulse, long now, boolean isHeader) {
        float diameter = pulse.radius * 2f;
        float speedPerMs = (pulse.amplitude - 1f)
                / Math.max(1L, pulse.peakTime - pulse.startTime);
        // maxExpansion is how far the scale moves during holdDuration, capped at 0.7. Example:
        // amplitude 2, 500 ms from start to peak, hold 100 gives speed 0.002/ms and maxExpansion
        // 0.2, so the bounds are 1.2 and 0.8.
        float maxExpansion = Math.min(pulse.holdDuration * speedPerMs, 0.7f);
        float outerScale = maxExpansion + 1f;
        float innerScale = 1f - maxExpansion;
        // Scale is 1 at peakTime and keeps falling afterwards, but never goes below innerScale;
        // with the example above it reaches 0.8 at peak + 100.
        float scale = Math.max(innerScale, 1f + (pulse.peakTime - now) * speedPerMs);
        float attackProgress = clamp01((float) (now - pulse.startTime)
                / Math.max(1L, pulse.peakTime - pulse.startTime));
        // inHold is true within holdDuration on either side of peakTime.
        boolean inHold = Math.abs(now - pulse.peakTime) <= pulse.holdDuration;
        // blend ramps from 0 to 1 starting at peakTime - holdDuration. The ramp lasts holdDuration
        // - fadeStart ms, or at least 1 ms. Outside the hold and before the peak it is forced to
        // 0.
        float blend = clamp01((float) (now - (pulse.peakTime - pulse.holdDuration))
                / Math.max(1L, pulse.holdDuration - pulse.fadeStart));
        if (!inHold && now <= pulse.peakTime) blend = 0f;
        float holdBlend = inHold ? 1f : 0f;
        float fadeOut = now <= pulse.peakTime + pulse.holdDuration
                ? 1f
                : Math.max(0f, 1f - (now - pulse.peakTime - pulse.holdDuration) / 140f);
        // overall fades in over the first 150 ms. Before startTime it is negative or zero, so
        // nothing is drawn.
        float overall = Math.min(1f, (now - pulse.startTime) / 150f) * fadeOut;
        if (overall <= 0f) return;

        if (isHeader) {
            // The header band spans innerScale to outerScale of the radius: the stroke equals
            // radius × (outer - inner), at least 2 dp, centred on the midpoint. In the example,
            // radius 50 gives stroke 20 at ring radius 50.
            float stroke = Math.max(density * 2f, diameter * (outerScale - innerScale) / 2f);
            float ringRadius = pulse.radius * (innerScale + outerScale) * 0.5f;
            int colorNeutral = 0xFF000000;
            int colorTouch = 0xFF00E676;
            int colorAccent = 0xFFFF9800;
            // The header stacks one band several times: a dark base, a colour whose alpha grows
            // with blend, and during the hold two colours cross-faded by blend.
            drawRing(canvas, pulse, ringRadius, stroke, colorNeutral, 0.72f * overall);
            drawRing(canvas, pulse, ringRadius, stroke, colorTouch,
                    (0.32f + 0.18f * blend) * overall);
            drawRing(canvas, pulse, ringRadius, stroke, colorAccent,
                    holdBlend * 0.32f * (1f - blend) * overall);
            drawRing(canvas, pulse, ringRadius, stroke, colorTouch,
                    holdBlend * 0.32f * blend * overall);
            float travelExpansion = Math.min(pulse.fadeStart * speedPerMs, maxExpansion * 0.9f);
            float trailStroke = Math.max(density * 3f, travelExpansion * 2f * diameter / 2f);
            float lineAlpha = (0.35f + blend * 0.25f) * overall;
            int colorMark = 0xFF76FF03;
            int colorWhite = 0xFFFFFFFF;
            // Three strokes of decreasing width and rising alpha at the true radius form a soft
            // glow, topped by a thin 1.5 dp line.
            drawRing(canvas, pulse, pulse.radius, trailStroke + density * 12f, colorMark, 0.30f * lineAlpha);
            drawRing(canvas, pulse, pulse.radius, trailStroke + density * 6f, colorMark, 0.60f * lineAlpha);
            drawRing(canvas, pulse, pulse.radius, trailStroke, colorMark,
                    (0.62f + blend * 0.30f) * overall);
            drawRing(canvas, pulse, pulse.radius, density * 1.5f, colorWhite, 0.90f * overall);
            // Thin rings mark the outer and inner limits that the moving ring reaches during the
            // hold.
            drawRing(canvas, pulse, pulse.radius * outerScale, density * 6.5f, colorNeutral, 0.85f * overall);
            drawRing(canvas, pulse, pulse.radius * outerScale, density * 3.5f, colorTouch, overall);
            drawRing(canvas, pulse, pulse.radius * innerScale, density * 6.5f, colorNeutral, 0.85f * overall);
            drawRing(canvas, pulse, pulse.radius * innerScale, density * 3.5f, colorTouch, overall);
            return;
        }

        // tFlash is 0 for inactive pulses, so those draw at 40% of the stroke and 60% brightness
        // until activation.
        float tFlash = pulse.active
                ? Math.min(1f, (now - pulse.activeSince) / 120f)
                : 0f;
        float baseStroke = Math.max(density * 4f, diameter / 28f);
        float holdRingBoost = inHold ? 1.3f : 1f;
        // The stroke grows with scale up to a factor of 1.8 and is 1.3× thicker during the hold.
        float pulseStroke = baseStroke * Math.min(scale, 1.8f) * holdRingBoost * (0.4f + 0.6f * tFlash);
        float pulseBrightness = 0.6f + 0.4f * tFlash;
        // Outside the hold, alpha rises with attack progress from startTime to peakTime.
        float pulseAlpha = (inHold ? 1f : 0.95f * attackProgress) * pulseBrightness;
        float pulseRadius = pulse.radius * scale;
        int neutralRing = 0xFF38BDF8;
        int touchRing = 0xFF00E676;
        int accentRing = 0xFFFF9800;
        int haloFill = 0xFF38BDF8;
        int flashRing = 0xFFFFFFFF;
        // holdBlend is only ever 0 or 1, so the faint halo fill is drawn only outside the hold.
        if (holdBlend < 1f) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(withAlpha(haloFill, (1f - holdBlend) * 0.06f * overall * pulseBrightness));
            canvas.drawCircle(pulse.centerX, pulse.centerY, pulseRadius, paint);
        }
        drawRing(canvas, pulse, pulseRadius, pulseStroke + density * 3f, 0xFF000000, 0.6f * pulseAlpha * overall);
        // During the hold, two colours cross-fade by blend under a thin flash ring; otherwise one
        // ring is drawn in a single colour.
        if (inHold) {
            drawRing(canvas, pulse, pulseRadius, pulseStroke, accentRing,
                    (1f - blend) * pulseAlpha * overall);
            drawRing(canvas, pulse, pulseRadius, pulseStroke, touchRing,
                    blend * pulseAlpha * overall);
            drawRing(canvas, pulse, pulseRadius, Math.max(density * 1.5f, pulseStroke * 0.3f),
                    flashRing, overall * 0.85f);
        } else {
            drawRing(canvas, pulse, pulseRadius, pulseStroke, neutralRing, pulseAlpha * overall);
        }
    }

    boolean hasPulse(PulseState pulse) {
        // PulseState does not override equals, so this is a linear search for this exact object.
        return items.contains(pulse);
    }

    void addPulse(PulseState pulse) {
        // Duplicates are ignored, so a pulse is drawn at most once per pass. A frame is requested
        // even if the pulse was already present.
        if (!items.contains(pulse)) items.add(pulse);
        postInvalidateOnAnimation();
    }

    void removePulse(PulseState pulse) {
        // Redraws only when something was actually removed.
        if (items.remove(pulse)) invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = items.size();
        // Returning without posting a frame is what ends the animation loop once every pulse has
        // been removed.
        if (n == 0) return;
        long now = SystemClock.uptimeMillis();
        // El pulso con el pico más temprano de cada slot es el principal.
        // Primera pasada: solo los principales con el estilo de cabecera;
        // segunda pasada: todos con el estilo normal.
        Arrays.fill(slots, null);
        for (int i = 0; i < n; i++) {
            PulseState pulse = items.get(i);
            int slot = pulse.slot;
            if (slot >= 0 && slot < slots.length) {
                PulseState cur = slots[slot];
                // The comparison is strict, so when peak times tie the earlier-added pulse stays
                // the header.
                if (cur == null || pulse.peakTime < cur.peakTime) slots[slot] = pulse;
            }
        }
        for (int pass = 0; pass < 2; pass++) {
            for (int i = 0; i < n; i++) {
                PulseState pulse = items.get(i);
                int slot = pulse.slot;
                // Pulses whose slot is outside 0..15 are never headers, but the second pass still
                // draws them in the normal style.
                boolean visible = slot >= 0 && slot < slots.length && slots[slot] == pulse;
                if (pass == 0 && !visible) continue;
                drawPulse(canvas, pulse, now, pass == 0);
            }
        }
        // A new frame is requested on every draw while any pulse is present, even after that pulse
        // has fully faded.
        postInvalidateOnAnimation();
    }
}
