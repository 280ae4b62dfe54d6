/*
 * Drives the splash view: a logo AnimatedImageView inside a root view, with a bounce-in entrance,
 * fades in and out, and a size set through layout weights plus a view scale.
 * AnimationHelper.Builder creates it and calls setLogo, setEscala, setAnimaEntrada and
 * entraRebotando in that order. setEscala computes factorEscala, and the entrance, visibility and
 * animaEntrada methods all reset the logo to that value, so setEscala must run before them for the
 * logo to end at the right size. startAnimation and stopAnimation only forward to the logo's own
 * animation.
 */
package brirora.lib.splash;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

public class MyAnimationController implements AnimationController {

    /**
     * The zoom waits 375 ms after it starts and then grows over 400 ms.
     */
    public static final long RETARDO_ENTRADA_MS = 375;
    public static final long DURACION_ENTRADA_MS = 400;

    /**
     * escala keeps the value exactly as requested. factorEscala is the part that the layout
     * weights cannot absorb, and it is applied as the logo's scaleX and scaleY.
     */
    private float escala = 1.0f;
    private boolean animaEntrada = true;
    private float factorEscala = 1.0f;
    private AnimatedImageView logo;
    private View vistaRaiz;

    public MyAnimationController(AnimatedImageView logo, View vistaRaiz) {
        this.logo = logo;
        this.vistaRaiz = vistaRaiz;
    }

    /** Ajusta el peso de un hueco (o logo) en su LinearLayout (lo pide setEscala). */
    private void setLayoutWeight(int idVista, float peso) {
        // If the view is missing, or its parent is not a LinearLayout, nothing changes and no
        // error is raised.
        View vista = vistaRaiz.findViewById(idVista);
        if (vista == null) return;
        ViewGroup.LayoutParams parametros = vista.getLayoutParams();
        if (parametros instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) parametros).weight = peso;
            vista.setLayoutParams(parametros);
        }
    }

    @UiThread
    public void entraRebotando() {
        if (!animaEntrada)
            return;

        // Scales from 1% to 100% around the centre. The animation multiplies the view's own scale,
        // so the logo settles at factorEscala.
        ScaleAnimation zoomIn = new ScaleAnimation(0.01f, 1, 0.01f, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        zoomIn.setStartOffset(RETARDO_ENTRADA_MS);
        zoomIn.setDuration(DURACION_ENTRADA_MS);
        // A tension of 1.70158 makes the logo grow past full size and then settle back.
        zoomIn.setInterpolator(new OvershootInterpolator(1.70158f));

        // Android P check
        if (Build.VERSION.SDK_INT >= 28 && !vistaRaiz.hasWindowFocus()) {
            // Sin foco de ventana: el logo queda encogido y la animación arranca al recibir el foco
            logo.setScaleX(factorEscala * 0.01f);
            logo.setScaleY(factorEscala * 0.01f);
            // Until the window has focus, the logo stays at 1% of its size. On the first gain of
            // focus the listener removes itself, so later focus changes do not restart the bounce.
            vistaRaiz.getViewTreeObserver().addOnWindowFocusChangeListener(new ViewTreeObserver.OnWindowFocusChangeListener() {
                @Override
                public void onWindowFocusChanged(boolean hasFocus) {
                    if (!hasFocus) { return; }

                    ViewTreeObserver observer = vistaRaiz.getViewTreeObserver();
                    // A ViewTreeObserver that is no longer alive throws if a listener is removed
                    // from it, so removal is only tried while it is alive.
                    if (observer.isAlive()) {
                        observer.removeOnWindowFocusChangeListener(this);
                    }
                    logo.setScaleX(factorEscala);
                    logo.setScaleY(factorEscala);
                    logo.startAnimation(zoomIn);
                }
            });
        } else {
            // With focus, or below API 28, the zoom starts at once; its start offset still
            // supplies the 375 ms delay.
            logo.startAnimation(zoomIn);
        }
    }

    @UiThread
    public void fadeIn(final long duration) {
        // Alpha goes from 0 to 1 with fillAfter, and the entrance bounce starts at the same time,
        // so the logo grows while the root fades in.
        final Animation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(duration);
        anim.setFillAfter(true);
        entraRebotando();

        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // fillAfter keeps alpha at 1 after the fade, and visibility is set again at the
                // end.
                vistaRaiz.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        // The root is made visible before the fade starts, because a GONE view is not drawn and
        // the fade would not show.
        vistaRaiz.setVisibility(View.VISIBLE);
        vistaRaiz.startAnimation(anim);
    }

    @UiThread
    public void fadeOutWithScale(long duration) {
        // The set holds one alpha animation. fillAfter keeps the root transparent until
        // onAnimationEnd sets it GONE.
        AnimationSet animationSet = new AnimationSet(false);

        final Animation fadeOut = new AlphaAnimation(1.0f, 0.0f);
        fadeOut.setDuration(duration);
        animationSet.addAnimation(fadeOut);

        animationSet.setFillAfter(true);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                vistaRaiz.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        vistaRaiz.startAnimation(animationSet);
    }

    public boolean getAnimaEntrada() {
        return animaEntrada;
    }

    public float getEscala() {
        return this.escala;
    }

    /**
     * Returns the View visibility constant (VISIBLE, INVISIBLE or GONE), not a boolean.
     */
    public int isVisible() {
        return vistaRaiz.getVisibility();
    }

    @UiThread
    public void setAnimaEntrada(boolean animaEntrada) {
        this.animaEntrada = animaEntrada;
        // Turning the entrance off cancels any running zoom and resets the logo to factorEscala,
        // including a logo left at 1% while waiting for window focus.
        if (!animaEntrada) {
            logo.clearAnimation();
            logo.setScaleX(factorEscala);
            logo.setScaleY(factorEscala);
        }
    }

    @UiThread
    public void setEscala(float escalaNueva) {
        this.escala = escalaNueva;

        // La escala se reparte primero en los pesos del layout (fila de 30 y ancho de 11);
        // lo que no cabe en ellos se aplica como escala directa del logo.
        float escalaLogo = Math.min(escalaNueva, Math.min(1.2222222f, 2.142857f));
        // A zero or negative scale falls back to the base layout weights; factorEscala then equals
        // escalaNueva itself.
        if (escalaLogo <= 0) escalaLogo = 1.0f;

        float altoFila = Math.min(14.0f * escalaLogo, 30.0f);
        float compensacion  = (30.0f - altoFila) / 2.0f;
        setLayoutWeight(R.id.splash_fila_logo, altoFila);
        setLayoutWeight(R.id.splash_hueco_arriba, compensacion);
        setLayoutWeight(R.id.splash_hueco_abajo, compensacion);

        float anchoLogo = Math.min(9.0f * escalaLogo, 11.0f);
        float compensacionX = (11.0f - anchoLogo) / 2.0f;
        setLayoutWeight(R.id.splash_logo, anchoLogo);
        setLayoutWeight(R.id.splash_hueco_izquierda, compensacionX);
        setLayoutWeight(R.id.splash_hueco_derecha, compensacionX);

        factorEscala = escalaNueva / escalaLogo;
        logo.setScaleX(factorEscala);
        logo.setScaleY(factorEscala);

        // Weight changes only take effect after a new layout pass.
        vistaRaiz.requestLayout();
    }

    @UiThread
    public void setLogo(int imagen) {
        // The logo drawable comes from Splash.logo(imagen). A background is set only if
        // splash_fondo exists and is an ImageView.
        logo.setImageResource(Splash.logo(imagen));

        View fondo = vistaRaiz.findViewById(R.id.splash_fondo);
        if (fondo instanceof ImageView) {
            ((ImageView) fondo).setImageResource(Splash.fondo(imagen));
        }
    }

    @UiThread
    public void setVisible(boolean visible, final long duration) {
        // Hiding stops the bounce and resets the logo scale, so the fade-out starts from the
        // logo's final size.
        if (!visible) {
            logo.clearAnimation();
            logo.setScaleX(factorEscala);
            logo.setScaleY(factorEscala);
            fadeOutWithScale(duration);
        } else {
            // clearAnimation can end a pending fade-out and fire its onAnimationEnd, which sets
            // the root GONE. Detaching the listener first keeps the view visible once it is shown
            // again.
            Animation anterior = vistaRaiz.getAnimation();
            if (anterior != null) anterior.setAnimationListener(null);
            vistaRaiz.clearAnimation();
            vistaRaiz.setVisibility(View.VISIBLE);
            entraRebotando();
        }
    }

    @Override
    public void startAnimation() {
        logo.startAnimation();
    }

    @Override
    public void stopAnimation() {
        logo.stopAnimation();
    }
}
