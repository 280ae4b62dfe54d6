/*
 * An image view whose start and stop calls reach the drawable only when it implements Animatable;
 * with any other drawable, or none, both calls do nothing.
 */
package brirora.lib.splash;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** Logo del splash: anima su imagen cuando ésta es animable. */
public class AnimatedImageView extends AppCompatImageView {

    public AnimatedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Acts on the drawable set at call time, so a drawable swapped in later needs its own start.
     */
    public void startAnimation() {
        Drawable imagen = getDrawable();
        if (imagen instanceof Animatable) ((Animatable) imagen).start();
    }

    public void stopAnimation() {
        Drawable imagen = getDrawable();
        if (imagen instanceof Animatable) ((Animatable) imagen).stop();
    }
}
