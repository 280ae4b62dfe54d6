/*
 * Draws a full-screen dimmed overlay with a hole over a target, places a content card beside it
 * and runs the show and dismiss lifecycle. show() inflates the card for the chosen Estilo, adds
 * the view to the activity's decor view and, after the delay, runs updateLayout and animateIn. A
 * global layout listener reruns updateLayout so the card and hole follow the target. onDraw paints
 * the mask, hole outline and pulse ring from targetRect, and dispatchDraw adds the bubble arrow
 * over the card. hide, skip and anterior all go through dismissAnimated, which records the outcome
 * and fades out before removeFromWindow; detaching then notifies the showcase listeners.
 */
package brirora.lib.showcase;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowInsets;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

import brirora.lib.showcase.shape.CircleShape;
import brirora.lib.showcase.shape.NoShape;
import brirora.lib.showcase.shape.OvalShape;
import brirora.lib.showcase.shape.RectangleShape;
import brirora.lib.showcase.shape.Shape;
import brirora.lib.showcase.target.MultiViewTarget;
import brirora.lib.showcase.target.Target;
import brirora.lib.showcase.target.ViewTarget;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Showcase: oscurece la pantalla dejando un hueco sobre el target y muestra una tarjeta
 * con título, texto, botones, indicador de paso ("3 / 5"), apertura animada, captura del
 * botón atrás, modo no bloqueante y listener de cierre.
 *
 * El layout del contenido depende del {@link Estilo} elegido.
 */
public class MaterialShowcaseView extends FrameLayout implements View.OnTouchListener {

  /**
   * Default gap in dp between the target bounds and the drawn hole; shapePaddingPx holds the same
   * value in pixels.
   */
  public static final int DEFAULT_SHAPE_PADDING = 10;
  /**
   * Milliseconds between the first touch in non-blocking mode and the hide that touch schedules.
   */
  public static final long CIERRE_NO_BLOQUEA_MS = 700L;

  // --- Estado ---
  private Target target = Target.NONE;
  /**
   * Set only by Builder.setShapePadding, so that setConfig does not replace an explicit padding.
   */
  private boolean shapePaddingSet = false;
  private int shapePaddingDp = DEFAULT_SHAPE_PADDING;
  private Estilo style = Estilo.TARJETA;
  private int maskColor = 0xD90B0E12;
  private int accentColor = 0xFF4DD0E1;
  private boolean pulse = true;
  private boolean renderOverNavigationBar = true;

  // Contenido y opciones
  private CharSequence titleText = "";
  private CharSequence contentText = "";
  private CharSequence dismissText = "";
  private CharSequence skipText = "";
  private CharSequence previousText = null;
  private int currentStep = 0;
  private int totalSteps = 0;
  private boolean previousEnabled = false;
  private Integer titleTextColor;
  private Integer contentTextColor;
  private Integer dismissTextColor;
  private Typeface dismissTypeface;
  private Typeface skipTypeface;
  /**
   * gravitySet is false when gravity is 0, which leaves card placement to the automatic rules in
   * updateLayout.
   */
  private int gravity = 0;
  private boolean gravitySet = false;
  private boolean dismissOnTouch = false;
  private boolean nonBlocking = false;
  private int arrowSide = 0; // 0 = abajo/arriba (centrada), 1 = apunta a la izquierda, 2 = a la derecha
  private boolean swinging = false;
  /**
   * Makes the non-blocking close get scheduled only once per show; show() clears it.
   */
  private boolean touchDownHandled = false;
  private boolean targetTouchable = false;
  private boolean dismissOnTargetTouch = true;
  private long delay = 0;
  private long fadeDuration = 280L;
  private boolean singleUse = false;
  private boolean sequence = false;
  /**
   * Outcome flags; at most one is set per show because hide, skip and anterior return early once
   * dismissing is true. They go to the detach listener and decide whether onDetachedFromWindow
   * resets single use.
   */
  private boolean dismissedByHide = false;
  private boolean skipped = false;
  private boolean previousPressed = false;
  /**
   * True from the start of dismissAnimated; it blocks further dismiss calls, the pulse start and
   * the swing, and changes how onTouch answers.
   */
  private boolean dismissing = false;
  /**
   * Ensures the detach listener fires once per show, whether it is reached from dismissAnimated or
   * from onDetachedFromWindow.
   */
  private boolean detachNotified = false;

  /**
   * Set by show() once the view is in the decor view; onDraw and dispatchDraw draw nothing before
   * that.
   */
  private boolean ready = false;

  private Handler handler;
  private ViewGroup contentView;
  private TextView titleView;
  private TextView bodyView;
  private TextView stepView;
  private TextView lineView;
  private TextView nextButton;
  private TextView skipButton;
  private TextView previousButton;

  /**
   * Showcase listeners, called in registration order on display and on dismissal.
   */
  private List listeners = new ArrayList<>();
  private PrefsManager prefsManager;
  private String singleUseId;
  private OnBackPressedCallback backCallback;
  private ShowcaseDetachListener detachedListener;

  /**
   * Recomputes the card placement after every layout pass of the tree, so the hole and card follow
   * the target if it moves or resizes; added in show() and removed in removeFromWindow().
   */
  private final ViewTreeObserver.OnGlobalLayoutListener layoutListener =
      () -> MaterialShowcaseView.this.updateLayout();

  private Shape shape;
  private int shapePaddingPx;
  private int cachedWidth = -1;
  private int cachedHeight = -1;

  private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint arrowFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint arrowStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Path maskPath = new Path();
  /**
   * targetRect holds the target bounds in this view's coordinates as last computed by
   * updateLayout; targetRectF is the padded hole rectangle, rebuilt on each draw.
   */
  private final RectF targetRectF = new RectF();
  private final Rect targetRect = new Rect();

  private ValueAnimator vaivenAnimator;
  /**
   * Extra hole padding in px during the entry animation, running from 28 dp down to 0.
   */
  private float ringOffset = 0f;
  private ValueAnimator pulseAnimator;
  /**
   * Current pulse phase from 0 to 1; at 0 no ring is drawn.
   */
  private float pulseProgress = 0f;
  private final Path arrowPath = new Path();

  public MaterialShowcaseView(Context context) {
    super(context);
    initPaints();
  }

  public MaterialShowcaseView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initPaints();
  }

  public MaterialShowcaseView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initPaints();
  }

  /**
   * setWillNotDraw(false) is needed because a ViewGroup skips onDraw by default. The view starts
   * INVISIBLE until animateIn shows it, and stroke widths are dp converted to px.
   */
  private void initPaints() {
    setWillNotDraw(false);
    setOnTouchListener(this);
    setVisibility(View.INVISIBLE);
    fillPaint.setStyle(Paint.Style.FILL);
    strokePaint.setStyle(Paint.Style.STROKE);
    strokePaint.setStrokeWidth(toPx(2));
    arrowFillPaint.setStyle(Paint.Style.FILL);
    arrowStrokePaint.setStyle(Paint.Style.STROKE);
    arrowStrokePaint.setStrokeWidth(toPx(1));
    shapePaddingPx = toPx(DEFAULT_SHAPE_PADDING);
  }

  // =====================================================
  //  Helpers visuales
  // =====================================================

  void updateLayout() {
    // Computes the card's size, gravity and margins from the target, the safe insets and the
    // style, and writes them to the card's LayoutParams only when something differs. Returns early
    // until the card exists and this view has a size, since every limit below derives from them.
    if (contentView == null || getWidth() == 0 || getHeight() == 0) {
      return;
    }
    Rect bounds = target.getBounds();
    int[] myLoc = new int[2];
    getLocationInWindow(myLoc);
    // Subtracts this view's position in the window from the target bounds before they are compared
    // with and stored in targetRect, which drawing and touch handling use in this view's
    // coordinates.
    bounds.offset(-myLoc[0], -myLoc[1]);
    // targetChanged forces a redraw of the hole even when the card placement stays the same.
    boolean targetChanged = !bounds.equals(targetRect);
    targetRect.set(bounds);
    // There is no hole when the shape draws none or the target bounds are empty; the card is then
    // placed as if the target sat at mid-height.
    boolean hasHole = shape != null && shape.dibujaHueco() && !targetRect.isEmpty();

    int width = getWidth();
    int height = getHeight();
    // Content limits are the safe insets plus a 16 dp margin on every side. For example, a
    // 1080x2000 px view at density 1 with a 60 px top inset and no others gives left 16, right
    // 1064, top 76, bottom 1984.
    Insets insets = getSafeInsets();
    int margin = toPx(16);
    int rightLimit = width - insets.right;
    int bottomLimit = height - insets.bottom;
    int left = insets.left + margin;
    int right = rightLimit - margin;
    int top = insets.top + margin;
    int bottom = bottomLimit - margin;
    int availableW = Math.max(0, right - left);
    int cardWidth;
    // Card width is capped per style and by the space between the margins; PANEL spans the full
    // width and uses padding instead.
    switch (style) {
      case MINIMAL:
        cardWidth = Math.min(toPx(520), availableW);
        break;
      case BOCADILLO:
        cardWidth = Math.min(toPx(320), availableW);
        break;
      case PANEL:
        cardWidth = width;
        break;
      case TARJETA:
      default:
        cardWidth = Math.min(toPx(420), availableW);
        break;
    }
    // Measures the card at that exact width with unbounded height to learn how tall it wants to
    // be.
    int cardHeight = measureContentHeight(cardWidth);
    // Hole edges including padding; without a hole both collapse to the middle of the view.
    float targetTop = hasHole ? targetRect.top - shapePaddingPx : height / 2f;
    float targetBottom = hasHole ? targetRect.bottom + shapePaddingPx : height / 2f;
    // Space left between the hole and the card, smaller for the bubble style whose arrow fills it.
    int arrowGap = toPx(style == Estilo.BOCADILLO ? 14 : 20);

    int verticalGravity;
    // Explicit gravity wins; otherwise a target in the lower half gets Gravity.BOTTOM, with the
    // card above it, and one in the upper half gets Gravity.TOP, with the card below it.
    if (!hasHole) {
      verticalGravity = gravitySet ? (gravity & Gravity.VERTICAL_GRAVITY_MASK) : Gravity.CENTER_VERTICAL;
    } else if (gravitySet) {
      verticalGravity = gravity & Gravity.VERTICAL_GRAVITY_MASK;
    } else {
      boolean targetNearBottom = targetRect.centerY() > height / 2;
      // Flips the side only when the card does not fit on its side and the other side has more
      // room. Example: top 76, bottom 1984, hole 300..500, gap 20, card 1600 tall; below needs
      // 500+20+1600 = 2120 > 1984, but above has 204 against 1464 below, so it stays below and is
      // clamped later.
      if (targetNearBottom
          && (targetTop - arrowGap) - cardHeight < top
          && (bottom - targetBottom - arrowGap) > ((targetTop - arrowGap) - top)) {
        targetNearBottom = false;
      } else if (!targetNearBottom && (targetBottom + arrowGap) + cardHeight > bottom
          && (targetTop - arrowGap) - top > (bottom - targetBottom - arrowGap)) {
        targetNearBottom = true;
      }
      verticalGravity = targetNearBottom ? Gravity.BOTTOM : Gravity.TOP;
    }

    // PANEL docks only to the top or bottom edge: an explicit TOP keeps the top and anything else
    // the bottom; automatically it docks on the half away from the target.
    if (this.style == Estilo.PANEL) {
      if (gravitySet) {
        verticalGravity = (gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.TOP
            ? Gravity.TOP : Gravity.BOTTOM;
      } else {
        verticalGravity = hasHole && targetRect.centerY() > height / 2 ? Gravity.TOP : Gravity.BOTTOM;
      }
    }

    int topMargin = 0;
    int bottomMargin = 0;
    int leftMargin = 0;
    int horizontalGravity = Gravity.CENTER_HORIZONTAL;

    if (this.style == Estilo.PANEL) {
      if (verticalGravity != Gravity.TOP && verticalGravity != Gravity.BOTTOM) {
        verticalGravity = Gravity.BOTTOM;
      }
      // Background and padding depend on the docked edge; that edge's inset is added to its
      // padding so the text clears the system bars, and the side paddings equal the content
      // margins.
      contentView.setBackgroundResource(verticalGravity == Gravity.TOP
          ? R.drawable.showcase_bg_panel_arriba : R.drawable.showcase_bg_panel_abajo);
      contentView.setPadding(left, verticalGravity == Gravity.TOP
              ? insets.top + toPx(18) : toPx(22), width - right,
          verticalGravity == Gravity.BOTTOM ? insets.bottom + toPx(18) : toPx(22));
      // LEFT|RIGHT is FILL_HORIZONTAL, stretching the panel across the view.
      horizontalGravity = Gravity.LEFT | Gravity.RIGHT;
    } else {
      if (verticalGravity == Gravity.TOP) {
        // Automatic placement puts the card's top edge arrowGap below the hole; with explicit TOP
        // gravity and a hole, topMargin ends up at the top limit.
        topMargin = hasHole && !gravitySet ? (int) (targetBottom + arrowGap) : top;
        if (hasHole && gravitySet) {
          topMargin = Math.max(top, topMargin);
        }
      } else if (verticalGravity == Gravity.BOTTOM) {
        // Measured from the view's bottom so the card's bottom edge sits arrowGap above the hole;
        // e.g. height 2000, hole top 1390 and gap 20 give 630.
        bottomMargin = hasHole && !gravitySet ? (int) (height - targetTop + arrowGap) : height - bottom;
      }
      if (this.style == Estilo.BOCADILLO && hasHole) {
        // Bubble cards centre on the target horizontally but stay within the margins; e.g. target
        // centre 100, card 320, left 16, right 1064 gives clamp(-60, 16, 744) = 16.
        leftMargin = clampInt(targetRect.centerX() - cardWidth / 2, left,
            Math.max(left, right - cardWidth));
        horizontalGravity = Gravity.LEFT;
      }
    }

    arrowSide = 0;
    // Side placement, only for the bubble with automatic gravity: a target in the left or right
    // quarter gets the card beside it, vertically centred on the target, when the card's width
    // fits between the hole and the margin. Example: width 1080, target centre x 100 (below 270),
    // hole right 160, gap 14, card 320; 1064 - 174 = 890 fits, so arrowSide is 1 and leftMargin
    // 174.
    if (this.style == Estilo.BOCADILLO && hasHole && !gravitySet) {
      float holeLeft = targetRect.left - shapePaddingPx;
      float holeRight = targetRect.right + shapePaddingPx;
      boolean wantsLeft = targetRect.centerX() < width * 0.25f;
      boolean wantsRight = targetRect.centerX() > width * 0.75f;
      boolean fitsLeft = (right - (holeRight + arrowGap)) >= cardWidth;
      boolean fitsRight = ((holeLeft - arrowGap) - left) >= cardWidth;
      if ((wantsLeft && fitsLeft) || (wantsRight && fitsRight)) {
        boolean toLeft = wantsLeft;
        arrowSide = toLeft ? 1 : 2;
        verticalGravity = Gravity.TOP;
        topMargin = (int) (targetRect.centerY() - cardHeight / 2f);
        leftMargin = toLeft ? (int) (holeRight + arrowGap) : (int) ((holeLeft - arrowGap) - cardWidth);
        horizontalGravity = Gravity.LEFT;
        bottomMargin = 0;
      }
    }

    int finalWidth = cardWidth;
    int finalHeight;
    if (this.style == Estilo.PANEL) {
      // The panel is not clamped to the margins; its height is only capped at the view height.
      finalHeight = cardHeight > height ? height : ViewGroup.LayoutParams.WRAP_CONTENT;
    } else {
      // A floating card taller than the space between top and bottom is pinned to the top with
      // that height; otherwise its margin is clamped so the whole card stays inside. Example: top
      // 76, bottom 1984, card 400 tall, topMargin 1700 becomes 1584.
      int maxHeight = Math.max(0, bottom - top);
      if (cardHeight > maxHeight) {
        finalHeight = maxHeight;
        verticalGravity = Gravity.TOP;
        topMargin = top;
        bottomMargin = 0;
      } else if (verticalGravity == Gravity.TOP) {
        finalHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        topMargin = clampInt(topMargin, top, bottom - cardHeight);
      } else if (verticalGravity == Gravity.BOTTOM) {
        finalHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        // bottomMargin lies between the bottom gap and the value that puts the card's top at the
        // top limit.
        bottomMargin = clampInt(bottomMargin, height - bottom, height - top - cardHeight);
      } else {
        finalHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
      }
    }

    LayoutParams params = (LayoutParams) contentView.getLayoutParams();
    int finalGravity = verticalGravity | horizontalGravity;
    // Setting LayoutParams requests a new layout, which fires layoutListener and reruns this
    // method; comparing first keeps that rerun from requesting yet another layout.
    boolean changed = params.width != finalWidth || params.height != finalHeight
        || params.topMargin != topMargin || params.bottomMargin != bottomMargin
        || params.leftMargin != leftMargin || params.gravity != finalGravity;
    if (changed) {
      params.width = finalWidth;
      params.height = finalHeight;
      params.topMargin = topMargin;
      params.bottomMargin = bottomMargin;
      params.leftMargin = leftMargin;
      params.rightMargin = 0;
      params.gravity = finalGravity;
      contentView.setLayoutParams(params);
    }
    // Redraws the hole and the arrow for the new target or card position.
    if (changed || targetChanged) {
      invalidate();
    }
  }

  /**
   * Draws the bubble's triangular pointer on the card edge facing the target, using the card's
   * animated position (layout plus translation) so it follows the entry slide and the swing.
   */
  private void drawArrow(Canvas canvas) {
    float size = toPx(10);
    float half = toPx(11);
    float paneLeft = contentView.getLeft() + contentView.getTranslationX();
    float paneRight = contentView.getRight() + contentView.getTranslationX();
    float paneTop = contentView.getTop() + contentView.getTranslationY();
    float paneBottom = contentView.getBottom() + contentView.getTranslationY();
    float margin = toPx(16);
    // When the card lies entirely above the target the triangle hangs from its bottom edge
    // pointing down; otherwise it sits on its top edge pointing up.
    boolean arrowUp = paneBottom <= targetRect.top;
    // The tip follows the target centre but stays at least 16 dp plus half the base from each card
    // edge, so the whole base lies on the card edge.
    float tx = clampFloat(targetRect.exactCenterX(), paneLeft + margin + half, paneRight - margin - half);
    arrowPath.reset();
    // The base lies 1.5 dp inside the card edge, overlapping it.
    float inset = toPx(1.5f);

    // arrowSide 1 puts the base on the card's left edge with the tip 10 dp further left; 2 mirrors
    // it on the right edge.
    if (arrowSide != 0) {
      float ty = clampFloat(targetRect.exactCenterY(), paneTop + margin + half, paneBottom - margin - half);
      float ex = arrowSide == 1 ? paneLeft + inset : paneRight - inset;
      float tip = arrowSide == 1 ? ex - size : ex + size;
      arrowPath.moveTo(ex, ty - half);
      arrowPath.lineTo(tip, ty);
      arrowPath.lineTo(ex, ty + half);
    } else if (arrowUp) {
      float ey = paneBottom - inset;
      arrowPath.moveTo(tx - half, ey);
      arrowPath.lineTo(tx, ey + size);
      arrowPath.lineTo(tx + half, ey);
    } else {
      float ey = paneTop + inset;
      arrowPath.moveTo(tx - half, ey);
      arrowPath.lineTo(tx, ey - size);
      arrowPath.lineTo(tx + half, ey);
    }

    arrowFillPaint.setColor(0xFF151515);
    // Fill and outline fade with the card's alpha during the entry animation.
    arrowFillPaint.setAlpha(contentView.getAlpha() >= 1f ? 230 : (int) (230 * contentView.getAlpha()));
    arrowStrokePaint.setColor(withAlpha(0xFFFFFFFF, 0.15f * contentView.getAlpha()));

    // The fill uses a closed copy, while the outline strokes only the two open sides, so the base
    // against the card gets no stroke.
    Path strokePath = new Path(arrowPath);
    strokePath.close();
    canvas.drawPath(strokePath, arrowFillPaint);
    canvas.drawPath(arrowPath, arrowStrokePaint);
  }

  /**
   * Returns status bar and display cutout insets, or none while the view has no root insets. When
   * renderOverNavigationBar is true, left, right and bottom take the larger of those and the
   * navigation bar insets while top keeps only status bar and cutout; when false, navigation bars
   * are part of the single query.
   */
  private Insets getSafeInsets() {
    WindowInsets windowInsets = getRootWindowInsets();
    if (windowInsets == null) {
      return Insets.NONE;
    }
    WindowInsetsCompat compat = WindowInsetsCompat.toWindowInsetsCompat(windowInsets, this);
    int navBarType = renderOverNavigationBar ? 0 : WindowInsetsCompat.Type.navigationBars();
    Insets systemInsets = compat.getInsets(WindowInsetsCompat.Type.statusBars()
        | WindowInsetsCompat.Type.displayCutout() | navBarType);
    if (!renderOverNavigationBar) {
      return systemInsets;
    }
    Insets navigationInsets = compat.getInsets(WindowInsetsCompat.Type.navigationBars());
    return Insets.of(Math.max(systemInsets.left, navigationInsets.left),
        systemInsets.top,
        Math.max(systemInsets.right, navigationInsets.right),
        Math.max(systemInsets.bottom, navigationInsets.bottom));
  }

  /**
   * Runs a measure pass on the card outside the normal layout; the result is used before the new
   * LayoutParams are applied.
   */
  private int measureContentHeight(int width) {
    contentView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    return contentView.getMeasuredHeight();
  }

  /**
   * Converts dp to px with the display density, truncating; e.g. 16 dp at density 2.75 is 44 px.
   */
  private int toPx(float dp) {
    return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
        getResources().getDisplayMetrics());
  }

  private static float clampFloat(float value, float min, float max) {
    return Math.max(min, Math.min(max, value));
  }

  private static int clampInt(int value, int min, int max) {
    return Math.max(min, Math.min(max, value));
  }

  /**
   * Scales the colour's own alpha by a factor clamped to 0..1 and keeps its RGB; e.g. an opaque
   * colour with 0.9 gets alpha round(229.5) = 230.
   */
  private static int withAlpha(int color, float alpha) {
    int resultAlpha = Math.round(Color.alpha(color)
        * Math.max(0f, Math.min(1f, alpha)));
    return (color & 0x00FFFFFF) | (resultAlpha << 24);
  }

  // =====================================================
  //  API pública
  // =====================================================

  public void setConfig(ShowcaseConfig config) {
    // Copies only the values the config sets: delay accepts 0 and up, fade duration must be
    // positive, null fields are skipped, and shape padding is ignored when the Builder set one
    // explicitly.
    if (config.getDelay() > -1) {
      delay = config.getDelay();
    }
    if (config.getFadeDuration() > 0) {
      fadeDuration = config.getFadeDuration();
    }
    if (config.getContentTextColor() != null) {
      contentTextColor = config.getContentTextColor();
    }
    if (config.getDismissTextColor() != null) {
      dismissTextColor = config.getDismissTextColor();
    }
    if (config.getDismissTextStyle() != null) {
      dismissTypeface = config.getDismissTextStyle();
    }
    if (config.getMaskColor() != null) {
      maskColor = config.getMaskColor();
    }
    if (config.getColorAcento() != null) {
      accentColor = config.getColorAcento();
    }
    if (config.getShape() != null) {
      shape = config.getShape();
    }
    if (config.getShapePadding() > -1 && !shapePaddingSet) {
      setShapePaddingDp(config.getShapePadding());
    }
    if (config.getRenderOverNavigationBar() != null) {
      renderOverNavigationBar = config.getRenderOverNavigationBar();
    }
    if (config.getEstilo() != null) {
      style = config.getEstilo();
    }
    if (config.getPulso() != null) {
      pulse = config.getPulso();
    }
  }

  /**
   * Single detach listener, called once per show with the outcome flags.
   */
  void setDetachedListener(ShowcaseDetachListener listener) {
    this.detachedListener = listener;
  }

  public void setTarget(Target newTarget) {
    // A null target becomes Target.NONE; while attached, the placement is recomputed at once.
    this.target = newTarget == null ? Target.NONE : newTarget;
    if (isAttachedToWindow()) {
      updateLayout();
    }
  }

  public void setShape(Shape newShape) {
    this.shape = newShape;
  }

  public void setGravity(int gravity) {
    // A gravity of 0 returns placement to automatic mode.
    this.gravitySet = gravity != 0;
    this.gravity = gravity;
    if (isAttachedToWindow()) {
      updateLayout();
    }
  }

  private void setShapePaddingDp(int paddingDp) {
    // Keeps the dp and px values in step; layout and drawing use the px one.
    this.shapePaddingDp = paddingDp;
    this.shapePaddingPx = toPx(paddingDp);
  }

  // =====================================================
  //  Contenido y componentes del layout
  // =====================================================

  private void inflateContent() {
    // Rebuilds the card for the current style and fills it from the stored fields, so text, step
    // counter and colours set before show() take effect; an earlier card is removed first so
    // show() can run again.
    if (contentView != null) {
      removeView(contentView);
    }
    int layoutRes;
    switch (style) {
      case MINIMAL:
        layoutRes = R.layout.showcase_content_minimal;
        break;
      case PANEL:
        layoutRes = R.layout.showcase_content_panel;
        break;
      case BOCADILLO:
        layoutRes = R.layout.showcase_content_bocadillo;
        break;
      case TARJETA:
      default:
        layoutRes = R.layout.showcase_content_tarjeta;
        break;
    }
    LayoutInflater inflater = LayoutInflater.from(getContext());
    // Inflated against this view only for its layout params, then added with WRAP_CONTENT, which
    // updateLayout later replaces.
    contentView = (ViewGroup) inflater.inflate(layoutRes, this, false);
    addView(contentView, new LayoutParams(LayoutParams.WRAP_CONTENT,
        LayoutParams.WRAP_CONTENT));

    titleView = contentView.findViewById(R.id.showcase_titulo);
    bodyView = contentView.findViewById(R.id.showcase_texto);
    // Only stepView and lineView are treated as optional below; the other ids must exist in every
    // content layout, or the calls that follow fail with a null pointer.
    stepView = contentView.findViewById(R.id.showcase_paso);
    lineView = contentView.findViewById(R.id.showcase_linea);
    nextButton = contentView.findViewById(R.id.showcase_siguiente);
    skipButton = contentView.findViewById(R.id.showcase_saltar);
    previousButton = contentView.findViewById(R.id.showcase_anterior);

    nextButton.setOnClickListener(v -> onNextClicked(v));
    skipButton.setOnClickListener(v -> onSkipClicked(v));

    // No bloqueante: un toque sobre el panel (sin arrastre) lo cierra; el gesto no se consume.
    final int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    // Holds the ACTION_DOWN position between events; an array because the lambda can only capture
    // effectively final variables.
    final float[] downPoint = new float[2];
    contentView.setOnTouchListener((v, event) -> {
      // In blocking mode this listener does nothing and the card's buttons handle input.
      if (!nonBlocking) {
        return false;
      }
      if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
        // Raw screen coordinates keep the tap test unaffected by the card's translation during the
        // swing.
        downPoint[0] = event.getRawX();
        downPoint[1] = event.getRawY();
      } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
        float dx = Math.abs(event.getRawX() - downPoint[0]);
        float dy = Math.abs(event.getRawY() - downPoint[1]);
        if (dx < touchSlop && dy < touchSlop) {
          hide();
        }
      }
      return false;
    });

    previousButton.setOnClickListener(v -> onPreviousClicked(v));

    titleView.setText(titleText);
    titleView.setVisibility(TextUtils.isEmpty(titleText) ? View.GONE : View.VISIBLE);
    bodyView.setText(contentText);
    bodyView.setVisibility(TextUtils.isEmpty(contentText) ? View.GONE : View.VISIBLE);
    nextButton.setText(dismissText);
    nextButton.setVisibility(TextUtils.isEmpty(dismissText) ? View.GONE : View.VISIBLE);
    skipButton.setText(skipText);
    skipButton.setVisibility(TextUtils.isEmpty(skipText) ? View.GONE : View.VISIBLE);
    // A null previousText falls back to the library string; the button appears only from the
    // second step on and when setBotonAnterior enabled it.
    previousButton.setText(previousText == null ? getContext().getString(R.string.showcase_previous) : previousText);
    previousButton.setVisibility(previousEnabled && currentStep > 1 ? View.VISIBLE : View.GONE);
    if (stepView != null) {
      // The counter shows only for two or more steps; e.g. step 2 of 4 reads "2 / 4".
      if (totalSteps > 1) {
        stepView.setText(currentStep + " / " + totalSteps);
        stepView.setVisibility(View.VISIBLE);
      } else {
        stepView.setVisibility(View.GONE);
      }
    }

    // Colores y tipografías personalizados
    if (titleTextColor != null) {
      titleView.setTextColor(titleTextColor);
    }
    if (contentTextColor != null) {
      bodyView.setTextColor(contentTextColor);
    }
    // The dismiss button's text and outline default to the accent colour.
    int dismissColor = dismissTextColor != null ? dismissTextColor : accentColor;
    nextButton.setTextColor(dismissColor);
    nextButton.setBackground(createOutlinedBackground(dismissColor));
    skipButton.setBackground(createButtonBackground());
    previousButton.setBackground(createButtonBackground());
    if (lineView != null) {
      lineView.setBackgroundColor(accentColor);
    }
    if (dismissTypeface != null) {
      nextButton.setTypeface(dismissTypeface);
    }
    // skipTypeface also styles the previous button.
    if (skipTypeface != null) {
      skipButton.setTypeface(skipTypeface);
      previousButton.setTypeface(skipTypeface);
    }
  }

  private void onNextClicked(View v) {
    hide();
  }

  private void onSkipClicked(View v) {
    skip();
  }

  private void onPreviousClicked(View v) {
    anterior();
  }

  /**
   * Ripple with no content layer; the white rounded mask only bounds the ripple and is not drawn
   * itself.
   */
  private RippleDrawable createButtonBackground() {
    GradientDrawable mask = new GradientDrawable();
    mask.setColor(Color.WHITE);
    mask.setCornerRadius(toPx(20));
    return new RippleDrawable(ColorStateList.valueOf(0x33FFFFFF), null, mask);
  }

  /**
   * Transparent pill with a 1 dp outline in the given colour, rippling in that colour at 35% of
   * its alpha.
   */
  private RippleDrawable createOutlinedBackground(int color) {
    GradientDrawable stroke = new GradientDrawable();
    stroke.setColor(Color.TRANSPARENT);
    stroke.setCornerRadius(toPx(20));
    stroke.setStroke(toPx(1), color);
    GradientDrawable mask = new GradientDrawable();
    mask.setColor(Color.WHITE);
    mask.setCornerRadius(toPx(20));
    return new RippleDrawable(ColorStateList.valueOf(withAlpha(color, 0.35f)),
        stroke, mask);
  }

  // =====================================================
  //  Dibujo del dim + hueco + anillo pulsante
  // =====================================================

  @Override
  protected void dispatchDraw(Canvas canvas) {
    // Drawn after the children so the arrow lies over the card; only for the bubble style, once
    // ready, with a target and a laid-out card.
    super.dispatchDraw(canvas);
    if (style != Estilo.BOCADILLO || contentView == null || !ready
        || targetRect.isEmpty() || contentView.getWidth() <= 0) {
      return;
    }
    boolean sidePlaced = arrowSide != 0;
    // A centred arrow is skipped when the card overlaps the target vertically, as no card edge
    // faces it; side-placed cards always get one.
    if (!sidePlaced && contentView.getBottom() > targetRect.top
        && contentView.getTop() < targetRect.bottom) {
      return;
    }
    drawArrow(canvas);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // Nothing is drawn until show() has set ready and a shape exists.
    if (!ready || shape == null) {
      return;
    }
    int width = getWidth();
    int height = getHeight();
    if (width <= 0 || height <= 0) {
      return;
    }
    maskPath.reset();
    // EVEN_ODD turns the shape inside the full-view rectangle into a hole, so the target shows
    // through undimmed.
    maskPath.setFillType(Path.FillType.EVEN_ODD);
    maskPath.addRect(0, 0, width, height, Path.Direction.CW);

    boolean hasHole = shape.dibujaHueco() && !targetRect.isEmpty();
    if (hasHole) {
      // During entry ringOffset widens the hole, so it visibly shrinks onto the target.
      float pad = shapePaddingPx + ringOffset;
      targetRectF.set(targetRect.left - pad, targetRect.top - pad,
          targetRect.right + pad, targetRect.bottom + pad);
      shape.addPath(maskPath, targetRectF);
    }
    fillPaint.setColor(maskColor);
    canvas.drawPath(maskPath, fillPaint);

    if (hasHole) {
      maskPath.reset();
      shape.addPath(maskPath, targetRectF);
      // Hole outline in the accent colour at 90% of its alpha.
      strokePaint.setColor(withAlpha(accentColor, 0.9f));
      strokePaint.setStrokeWidth(toPx(2));
      canvas.drawPath(maskPath, strokePaint);

      // Anillo pulsante que se expande y desvanece alrededor del hueco.
      if (pulse && pulseProgress > 0f) {
        // The ring grows to 10 dp beyond the hole and thickens from 2 to 4 dp while its alpha
        // falls from 60% to 0; e.g. at progress 0.5 it is 5 dp out, 3 dp wide, at 30%.
        float ringPad = toPx(10) * pulseProgress;
        RectF ringRect = new RectF(targetRectF);
        ringRect.inset(-ringPad, -ringPad);
        maskPath.reset();
        shape.addPath(maskPath, ringRect);
        strokePaint.setColor(withAlpha(accentColor, 0.6f * (1f - pulseProgress)));
        strokePaint.setStrokeWidth(toPx(2) + toPx(2) * pulseProgress);
        canvas.drawPath(maskPath, strokePaint);
      }
    }
  }

  private void startPulse() {
    // Starts the endless 1.7 s pulse at most once; the null check keeps repeat calls from stacking
    // animators until stopAnimations clears it.
    if (!pulse || pulseAnimator != null) {
      return;
    }
    pulseAnimator = ValueAnimator.ofFloat(0f, 1f);
    pulseAnimator.setDuration(1700L);
    pulseAnimator.setRepeatCount(ValueAnimator.INFINITE);
    pulseAnimator.setInterpolator(new DecelerateInterpolator());
    pulseAnimator.addUpdateListener(animation -> {
      pulseProgress = (float) animation.getAnimatedValue();
      invalidate();
    });
    pulseAnimator.start();
  }

  // =====================================================
  //  Animación de entrada
  // =====================================================

  void animateIn() {
    // The whole overlay fades in over fadeDuration; the card fades in and slides 18 dp (40 dp for
    // PANEL) into place starting halfway through, and the hole shrinks from 28 dp of extra padding
    // with a slight overshoot.
    setAlpha(0f);
    setVisibility(View.VISIBLE);
    animate().alpha(1f).setDuration(fadeDuration).setListener(null).start();

    if (contentView != null) {
      contentView.setAlpha(0f);
      if (arrowSide != 0) {
        // Side-placed cards start offset away from the target (right for arrowSide 1, left for 2)
        // and slide toward it.
        contentView.setTranslationX(toPx(arrowSide == 1 ? 18 : -18));
      } else {
        contentView.setTranslationY(toPx(style == Estilo.PANEL ? 40 : 18));
      }
      // The update listener redraws so the arrow follows the card; the swing starts only after the
      // slide ends, so the two never drive the translation at once.
      contentView.animate().alpha(1f).translationY(0f).translationX(0f)
          .setStartDelay(fadeDuration / 2)
          .setDuration(fadeDuration + 80)
          .setInterpolator(new DecelerateInterpolator())
          .setUpdateListener(animation -> invalidate())
          .withEndAction(() -> startSwing())
          .start();
    }

    ValueAnimator ring = ValueAnimator.ofFloat(toPx(28), 0f);
    ring.setDuration(fadeDuration + 120);
    ring.setInterpolator(new OvershootInterpolator(1.1f));
    ring.addUpdateListener(animation -> {
      ringOffset = (float) animation.getAnimatedValue();
      invalidate();
    });
    ring.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        // When the hole animation ends the pulse starts and listeners hear onShowcaseDisplayed,
        // unless dismissal began meanwhile or the view was removed.
        ringOffset = 0f;
        if (dismissing || !isAttachedToWindow()) {
          return;
        }
        startPulse();
        notifyDisplayed();
      }
    });
    ring.start();
  }

  // =====================================================
  //  Animación de vaivén del contenido
  // =====================================================

  private void startSwing() {
    // Runs only when enabled with setVaiven, not during dismissal, once per animator, and not for
    // PANEL.
    if (!swinging || dismissing || vaivenAnimator != null || contentView == null
        || style == Estilo.PANEL) {
      return;
    }
    float amplitude = toPx(5);
    vaivenAnimator = ValueAnimator.ofFloat(0f, 1f);
    vaivenAnimator.setDuration(1400L);
    vaivenAnimator.setRepeatCount(ValueAnimator.INFINITE);
    vaivenAnimator.setInterpolator(new LinearInterpolator());
    vaivenAnimator.addUpdateListener(animation -> {
      float fase = (float) animation.getAnimatedValue();
      // Half a sine wave: the offset rises to 5 dp and back in the first half of each 1.4 s cycle
      // and stays 0 in the second; e.g. phase 0.25 gives 5 dp, phase 0.75 gives 0.
      float desplazamiento = amplitude * (float) Math.sin(fase * 2 * Math.PI);
      if (desplazamiento < 0) {
        desplazamiento = 0; // solo se desplaza hacia el target
      }
      // The sign moves the card toward the target: left for arrowSide 1, right for 2, up when the
      // card is below the target and down otherwise.
      if (arrowSide == 1) {
        contentView.setTranslationX(-desplazamiento);
      } else if (arrowSide == 2) {
        contentView.setTranslationX(desplazamiento);
      } else {
        contentView.setTranslationY(contentView.getTop() >= targetRect.bottom ? -desplazamiento : desplazamiento);
      }
      invalidate();
    });
    vaivenAnimator.start();
  }

  private void stopAnimations() {
    if (vaivenAnimator != null) {
      vaivenAnimator.cancel();
      vaivenAnimator = null;
    }
    if (pulseAnimator != null) {
      pulseAnimator.cancel();
      pulseAnimator = null;
    }
    // Resetting pulseProgress keeps onDraw from painting a stale ring after the animator is
    // cancelled.
    pulseProgress = 0f;
  }

  // =====================================================
  //  Cierre, navegación y eventos
  // =====================================================

  private void dismissIfAttached() {
    // Guards the delayed non-blocking close, which can fire after the view has already been
    // removed.
    if (isAttachedToWindow()) {
      hide();
    }
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    // While fading out, blocking mode still swallows touches and non-blocking mode lets them
    // through.
    if (dismissing) {
      return !nonBlocking;
    }
    // No bloqueante: los toques atraviesan y el primero programa el cierre.
    if (nonBlocking) {
      if (event.getActionMasked() == MotionEvent.ACTION_DOWN && !touchDownHandled) {
        touchDownHandled = true;
        postDelayed(() -> dismissIfAttached(), CIERRE_NO_BLOQUEA_MS);
      }
      return false;
    }
    // Events other than UP are consumed, except inside the target when targetTouchable is set,
    // where false lets them go on to the views beneath.
    if (event.getActionMasked() != MotionEvent.ACTION_UP) {
      return !targetTouchable || !targetRect.contains((int) event.getX(), (int) event.getY());
    }
    // An UP inside a touchable target is passed on and hides the showcase when
    // dismissOnTargetTouch is set; an UP elsewhere is consumed and hides only with dismissOnTouch.
    if (targetTouchable && targetRect.contains((int) event.getX(), (int) event.getY())) {
      if (dismissOnTargetTouch) {
        hide();
      }
      return false;
    }
    if (dismissOnTouch) {
      hide();
    }
    return true;
  }

  @Override
  protected void onDetachedFromWindow() {
    // Runs on any removal, including the activity going away. If single use was marked in show()
    // but no hide, skip or previous happened, the mark is reset so the showcase can appear again;
    // then showcase listeners and, if not yet called, the detach listener are notified.
    super.onDetachedFromWindow();
    stopAnimations();
    if (!dismissedByHide && !skipped && !previousPressed && singleUse && prefsManager != null) {
      prefsManager.resetShowcase();
    }
    notifyDismissed();
  }

  private void startWhenAttached() {
    // If the decor view is not attached yet, AttachStateListener runs the layout and entry
    // animation on attach instead.
    if (isAttachedToWindow()) {
      updateLayout();
      animateIn();
    } else {
      addOnAttachStateChangeListener(new AttachStateListener(this));
    }
  }

  // =====================================================
  //  Ciclo de vida
  // =====================================================

  public boolean show(Activity activity) {
    // Single use is marked completed here, before anything is shown; returns false without showing
    // when an earlier show already marked it.
    if (singleUse) {
      if (prefsManager == null) {
        prefsManager = new PrefsManager(getContext(), singleUseId);
      }
      if (prefsManager.estaCompletada()) {
        return false;
      }
      prefsManager.marcarCompletada();
    }
    // Fallback when neither Builder.build nor setConfig set a shape: a rectangle with 12 dp
    // corners.
    if (shape == null) {
      shape = new RectangleShape(toPx(12));
    }
    // Per-show state is reset so the same instance can be shown again after a dismissal.
    previousPressed = false;
    skipped = false;
    dismissedByHide = false;
    dismissing = false;
    detachNotified = false;
    touchDownHandled = false;
    setAlpha(1f);

    // A view can have only one parent, so any earlier one is left first.
    if (getParent() instanceof ViewGroup) {
      ((ViewGroup) getParent()).removeView(this);
    }
    inflateContent();
    ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
    decorView.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT));
    // The layout listener keeps the placement current; ready lets drawing start.
    getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    ready = true;

    // Captura del botón atrás: equivale a saltar.
    if (activity instanceof ComponentActivity) {
      // Registered only for a ComponentActivity; the callback is removed in dismissAnimated and in
      // removeFromWindow.
      backCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
          skip();
        }
      };
      ((ComponentActivity) activity)
          .getOnBackPressedDispatcher().addCallback(backCallback);
    }
    handler = new Handler(Looper.getMainLooper());
    // Even with delay 0 the start waits for a later turn of the main loop.
    handler.postDelayed(() -> startWhenAttached(), delay);
    return true;
  }

  public void hide() {
    // Close from the dismiss button, a tap or the touch rules; only the first of hide, skip or
    // anterior in a show has effect.
    if (dismissing) {
      return;
    }
    dismissedByHide = true;
    dismissAnimated();
  }

  public void skip() {
    // Reached from the skip button and the back button.
    if (dismissing) {
      return;
    }
    skipped = true;
    dismissAnimated();
  }

  public void anterior() {
    // Reached from the previous button; previousPressed goes to the detach listener.
    if (dismissing) {
      return;
    }
    previousPressed = true;
    dismissAnimated();
  }

  private void dismissAnimated() {
    // Animators and the back callback stop at once so no pulse, swing or back press acts during
    // the 200 ms fade; the detach listener hears the outcome before the fade, and removal follows
    // when it ends.
    dismissing = true;
    stopAnimations();
    if (backCallback != null) {
      backCallback.remove();
      backCallback = null;
    }
    notifyDetached();
    animate().alpha(0f).setDuration(200L)
        .setListener(new AnimatorListenerAdapter() {
          @Override
          public void onAnimationEnd(Animator animation) {
            setVisibility(View.INVISIBLE);
            removeFromWindow();
          }
        }).start();
  }

  public void removeFromWindow() {
    // Removing the view runs onDetachedFromWindow, which notifies listeners, before prefsManager
    // is closed below. Called directly, it removes the overlay with no fade and no outcome flag
    // set, so a single-use mark is reset on detach.
    getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
    if (getParent() instanceof ViewGroup) {
      ((ViewGroup) getParent()).removeView(this);
    }
    if (backCallback != null) {
      backCallback.remove();
      backCallback = null;
    }
    handler = null;
    if (prefsManager != null) {
      prefsManager.close();
      prefsManager = null;
    }
  }

  // =====================================================
  //  Notificación de cierre
  // =====================================================

  private void notifyDetached() {
    // Guards against a second call in the same show.
    if (detachNotified) {
      return;
    }
    detachNotified = true;
    if (detachedListener != null) {
      detachedListener.onShowcaseDetached(this, dismissedByHide, skipped, previousPressed);
    }
  }

  // =====================================================
  //  Single-use
  // =====================================================

  private void enableSingleUse(String showcaseId) {
    // Opens the preferences record for the id now, so hasFired can answer before show().
    singleUse = true;
    singleUseId = showcaseId;
    prefsManager = new PrefsManager(getContext(), showcaseId);
  }

  public boolean hasFired() {
    // Reflects the record only while prefsManager is held; after removeFromWindow releases it this
    // returns false.
    return prefsManager != null && prefsManager.estaCompletada();
  }

  public void resetSingleUse() {
    // Only acts on a single-use instance that still holds its record.
    if (singleUse && prefsManager != null) {
      prefsManager.resetShowcase();
    }
  }

  public static void resetSingleUse(Context context, String showcaseId) {
    // Resets a single-use record by id without needing an instance.
    PrefsManager.resetShowcase(context, showcaseId);
  }

  public static void resetAll(Context context) {
    PrefsManager.resetAll(context);
  }

  // =====================================================
  //  Listeners y pasos
  // =====================================================

  private void notifyDismissed() {
    // Runs from onDetachedFromWindow; the detach listener follows, skipped if dismissAnimated
    // already called it.
    if (listeners != null) {
      for (Iterator it = listeners.iterator(); it.hasNext(); ) {
        IShowcaseListener l = (IShowcaseListener) it.next();
        l.onShowcaseDismissed(MaterialShowcaseView.this);
      }
    }
    notifyDetached();
  }

  private void notifyDisplayed() {
    // Called when the entry hole animation ends.
    if (listeners != null) {
      for (Iterator it = listeners.iterator(); it.hasNext(); ) {
        IShowcaseListener l = (IShowcaseListener) it.next();
        l.onShowcaseDisplayed(MaterialShowcaseView.this);
      }
    }
  }

  public void addShowcaseListener(IShowcaseListener listener) {
    if (listeners != null) {
      listeners.add(listener);
    }
  }

  public void removeShowcaseListener(IShowcaseListener listener) {
    if (listeners != null) {
      listeners.remove(listener);
    }
  }

  void setStepCounter(int current, int total) {
    // Read by inflateContent during show(), so it must be set before show(); e.g. (2, 4) shows "2
    // / 4".
    this.currentStep = current;
    this.totalSteps = total;
  }

  void setBotonAnterior(boolean enabled) {
    // Enables the previous button; it still stays hidden on the first step.
    this.previousEnabled = enabled;
  }

  // =====================================================
  //  Builder
  // =====================================================

  public static class Builder {
    /**
     * Setters write straight into this view's fields, so they must run before show(), which
     * inflates the card from them.
     */
    final MaterialShowcaseView showcase;
    private final Activity activity;
    private int shapeKind = 1; // 0 círculo, 1 rectángulo, 2 sin forma, 3 óvalo
    /**
     * Corner radius in dp for the rectangle shape, converted to px at build time.
     */
    private float rectangleRadius = 12f;

    public Builder(Activity activity) {
      this.activity = activity;
      this.showcase = new MaterialShowcaseView(activity);
    }

    public MaterialShowcaseView build() {
      // A shape given through setShape wins; shapeKind only fills an unset shape.
      if (showcase.shape == null) {
        switch (shapeKind) {
          case 0:
            showcase.setShape(new CircleShape());
            break;
          case 3:
            showcase.setShape(new OvalShape());
            break;
          case 2:
            showcase.setShape(new NoShape());
            break;
          case 1:
          default:
            showcase.setShape(new RectangleShape(showcase.toPx(rectangleRadius)));
            break;
        }
      }
      return showcase;
    }

    public Builder renderOverNavigationBar() {
      showcase.renderOverNavigationBar = true;
      return this;
    }

    public Builder setColorAcento(int color) {
      showcase.accentColor = color;
      return this;
    }

    public Builder setContentText(CharSequence text) {
      // A null text becomes empty, which hides that view on the card.
      showcase.contentText = text != null ? text : "";
      return this;
    }

    public Builder setContentText(int resId) {
      return setContentText(activity.getString(resId));
    }

    public Builder setContentTextColor(int color) {
      showcase.contentTextColor = color;
      return this;
    }

    public Builder setDelay(int millis) {
      // Milliseconds between show() and the start of the entry animation.
      showcase.delay = millis;
      return this;
    }

    public Builder setDismissOnTargetTouch(boolean dismiss) {
      showcase.dismissOnTargetTouch = dismiss;
      return this;
    }

    public Builder setDismissOnTouch(boolean dismissOnTouch) {
      showcase.dismissOnTouch = dismissOnTouch;
      return this;
    }

    public Builder setDismissStyle(Typeface typeface) {
      showcase.dismissTypeface = typeface;
      return this;
    }

    public Builder setDismissText(CharSequence text) {
      showcase.dismissText = text != null ? text : "";
      return this;
    }

    public Builder setDismissText(int resId) {
      return setDismissText(activity.getString(resId));
    }

    public Builder setDismissTextColor(int color) {
      showcase.dismissTextColor = color;
      return this;
    }

    public Builder setEstilo(Estilo style) {
      showcase.style = style;
      return this;
    }

    public Builder setFadeDuration(int millis) {
      // Base duration; the card and hole animations add 80 and 120 ms to it.
      showcase.fadeDuration = millis;
      return this;
    }

    public Builder setGravity(int gravity) {
      showcase.setGravity(gravity);
      return this;
    }

    public Builder setListener(IShowcaseListener listener) {
      showcase.addShowcaseListener(listener);
      return this;
    }

    public Builder setMaskColour(int maskColour) {
      showcase.maskColor = maskColour;
      return this;
    }

    public Builder setNoBloquea(boolean noBloquea) {
      // Touches pass through the overlay and the first one closes it after CIERRE_NO_BLOQUEA_MS.
      showcase.nonBlocking = noBloquea;
      return this;
    }

    public Builder setPreviousText(CharSequence text) {
      // null keeps the library's default label.
      showcase.previousText = text;
      return this;
    }

    public Builder setPreviousText(int resId) {
      return setPreviousText(activity.getString(resId));
    }

    public Builder setPulso(boolean pulse) {
      showcase.pulse = pulse;
      return this;
    }

    public Builder setSequence(Boolean sequence) {
      showcase.sequence = sequence;
      return this;
    }

    public Builder setShape(Shape shape) {
      showcase.setShape(shape);
      return this;
    }

    public Builder setShapePadding(int paddingDp) {
      // Marks the padding as explicit so a later setConfig does not replace it.
      showcase.setShapePaddingDp(paddingDp);
      showcase.shapePaddingSet = true;
      return this;
    }

    public Builder setSkipStyle(Typeface skipStyle) {
      showcase.skipTypeface = skipStyle;
      return this;
    }

    public Builder setSkipText(CharSequence text) {
      showcase.skipText = text != null ? text : "";
      return this;
    }

    public Builder setSkipText(int resId) {
      return setSkipText(activity.getString(resId));
    }

    public Builder setTarget(View target) {
      showcase.setTarget(target == null ? Target.NONE : new ViewTarget(target));
      return this;
    }

    public Builder setTargetPersonalizado(Target target) {
      showcase.setTarget(target);
      return this;
    }

    public Builder setTargetTouchable(boolean touchable) {
      // Lets touches inside the target reach the views beneath instead of being consumed by the
      // overlay.
      showcase.targetTouchable = touchable;
      return this;
    }

    public Builder setTargets(View... targets) {
      showcase.setTarget(new MultiViewTarget(targets));
      return this;
    }

    public Builder setTitleText(CharSequence text) {
      showcase.titleText = text != null ? text : "";
      return this;
    }

    public Builder setTitleText(int resId) {
      return setTitleText(activity.getString(resId));
    }

    public Builder setTitleTextColor(int color) {
      showcase.titleTextColor = color;
      return this;
    }

    public Builder setVaiven(boolean vaiven) {
      showcase.swinging = vaiven;
      return this;
    }

    public Builder singleUse(String showcaseId) {
      showcase.enableSingleUse(showcaseId);
      return this;
    }

    public MaterialShowcaseView show() {
      // The showcase is returned even when show() declined because single use already fired.
      build().show(activity);
      return showcase;
    }

    @Deprecated
    public Builder useFadeAnimation() {
      // Sin efecto: el fundido es siempre la animación base.
      return this;
    }

    @Deprecated
    public Builder setTooltipMargin(int margin) {
      // Sin efecto: la posición se calcula a partir del target y la gravedad.
      return this;
    }

    @Deprecated
    public Builder withRectangleShape(boolean rounded) {
      // Ignores the flag and selects the rectangle with the current radius.
      return withRectangleShape();
    }

    public Builder withCircleShape() {
      this.shapeKind = 0;
      return this;
    }

    public Builder withOvalShape() {
      this.shapeKind = 3;
      return this;
    }

    public Builder withRectangleShape() {
      this.shapeKind = 1;
      return this;
    }

    public Builder withRectangleShape(float radius) {
      // Radius in dp, converted at build time.
      this.shapeKind = 1;
      this.rectangleRadius = radius;
      return this;
    }

    public Builder withoutShape() {
      this.shapeKind = 2;
      return this;
    }

  }

}
