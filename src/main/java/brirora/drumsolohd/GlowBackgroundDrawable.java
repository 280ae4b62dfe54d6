package brirora.drumsolohd;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

/** Fondo de la pantalla: degradado lineal arriba y un halo radial detrás del botón de convertir. */
final class GlowBackgroundDrawable extends Drawable {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final boolean showLinear;
	private final boolean showRadial;
	private final float density;

	private Shader linearShader;
	private Shader radialShader;

	/**
	 * −1 until the first setGlow. radialShader stays null until then, so draw skips the halo.
	 */
	private float glowX = -1f;
	private float glowY;
	private float glowWidth;
	private float glowRadius;

	/**
	 * RGB only, with zero alpha. buildLayout replaces it with the theme's glow colour.
	 */
	int baseColor = 0x3D8BFF;


	GlowBackgroundDrawable(boolean showLinear, boolean showRadial, float density) {
		this.showLinear = showLinear;
		this.showRadial = showRadial;
		this.density = density;
	}

	/**
	 * The radius is 1.5 × the card height but at least 150dp; the width is 0.7 × the card
	 * width but never below the radius. At density 2, a 1200 × 200 card gives radius max(300,
	 * 300) = 300 and width max(840, 300) = 840.
	 */
	void setGlow(float x, float y, float width, float height) {
		float minimumRadius = 150f * density;
		float newRadius = Math.max(height * 1.5f, minimumRadius);
		float newWidth = Math.max(width * 0.7f, newRadius);

		// Skips rebuilding the shader and redrawing when nothing changed, since the layout
		// listener calls this on every relayout.
		if (x == glowX && y == glowY && newWidth == glowWidth && newRadius == glowRadius) return;

		glowX = x;
		glowY = y;
		glowWidth = newWidth;
		glowRadius = newRadius;
		float effectiveRadius = glowRadius;

		// With the linear layer, the halo uses the base colour at alpha 0x40, 0x1A and 0 at
		// stops 0, 0.45 and 1. Without it, a fixed blue at low alphas is used.
		int[] colors = showLinear
			? new int[]{0x40000000 | baseColor, 0x1A000000 | baseColor, baseColor}
			: new int[]{0x1C38BDF8, 0x0D38BDF8, 0x0038BDF8};
		radialShader = new RadialGradient(
			glowX, glowY,
			effectiveRadius,
			colors,
			new float[]{0.0f, 0.45f, 1.0f},
			Shader.TileMode.CLAMP
		);
		invalidateSelf();
	}

	@Override
	public void draw(Canvas canvas) {
		Rect bounds = getBounds();
		// First layer: the linear gradient over the whole bounds.
		boolean drawLinear = showLinear && linearShader != null;
		if (drawLinear) {
			paint.setShader(linearShader);
			canvas.drawRect(bounds, paint);
		}
		boolean drawRadial = showRadial && radialShader != null && glowRadius > 0f;
		if (drawRadial) {
			paint.setShader(radialShader);

			float effectiveRadius = glowRadius;
			canvas.save();
			// Scaling x around the centre turns the circle into an ellipse, glowWidth to each
			// side and glowRadius up and down: width 840 over radius 300 scales x by 2.8.
			float scaleX = glowWidth / effectiveRadius;
			canvas.scale(scaleX, 1f, glowX, glowY);
			canvas.drawCircle(glowX, glowY, effectiveRadius, paint);
			canvas.restore();
		}

		// The shader is cleared so the shared paint holds none between draws.
		paint.setShader(null);
	}

	@Override
	protected void onBoundsChange(Rect bounds) {
		// Fades from transparent to opaque dark over the top 28dp. CLAMP fills everything
		// below with the opaque colour. The shader is rebuilt whenever the bounds change.
		linearShader = new LinearGradient(0, bounds.top, 0, bounds.top + density * 28, 0x000B1215, 0xFF0B1215, Shader.TileMode.CLAMP);
	}

	/**
	 * Alpha and colour filters are ignored, and getOpacity always reports translucent.
	 */
	@Override
	public void setAlpha(int alpha) {}

	@Override
	public void setColorFilter(ColorFilter colorFilter) {}

	@Override
	public int getOpacity() {
		return PixelFormat.TRANSLUCENT;
	}
}
