package brirora.lib.splash;

/** Arranca y para la animación propia del logo del splash. */
public interface AnimationController {
    void startAnimation();

    void stopAnimation();
}
