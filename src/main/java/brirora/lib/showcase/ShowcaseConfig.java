/*
 * Only the delay can be set here. Every other getter returns its "not set" value, -1 or null, so
 * sequence items keep their own settings for everything except the delay.
 */
package brirora.lib.showcase;

import android.graphics.Typeface;

import brirora.lib.showcase.shape.Shape;

/**
 * Settings shared by the items of a sequence. -1 and null mean "not set": the item keeps its own.
 */
public class ShowcaseConfig {
    /**
     * -1 means not set, so an item keeps its own delay.
     */
    private long delay = -1;

    public void setDelay(long delay) {
        this.delay = delay;
    }

    public long getDelay() {
        return delay;
    }

    public long getFadeDuration() {
        return -1;
    }

    public Integer getContentTextColor() {
        return null;
    }

    public Integer getDismissTextColor() {
        return null;
    }

    public Typeface getDismissTextStyle() {
        return null;
    }

    public Integer getMaskColor() {
        return null;
    }

    public Integer getColorAcento() {
        return null;
    }

    public Shape getShape() {
        return null;
    }

    public int getShapePadding() {
        return -1;
    }

    public Boolean getRenderOverNavigationBar() {
        return null;
    }

    public Estilo getEstilo() {
        return null;
    }

    public Boolean getPulso() {
        return null;
    }
}
