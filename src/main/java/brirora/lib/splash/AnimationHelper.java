package brirora.lib.splash;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

/** Fábrica/constructor de MyAnimationController: infla el splash y devuelve su controlador. */
public class AnimationHelper {

    /**
     * Infla el splash sobre el grupo dado (con el logo por defecto, 0).
     * @param context Contexto para inflar el layout de la animación.
     * @param rootContainer Contenedor raíz sobre el que se inflará el splash.
     * @return Controlador con el logo y la vista raíz asociados.
     */
    public static MyAnimationController inflateAndCreateController(@NonNull Context context, @NonNull ViewGroup rootContainer) {
        // Logo 0 is also the Builder's default. This equals new Builder(context,
        // rootContainer).build(): scale 1.0 with the entry bounce on.
        return inflateAndCreateController(context, rootContainer, 0);
    }

    /**
     * Infla el splash con el logo indicado.
     * @param context Contexto para inflar el layout de la animación.
     * @param rootContainer Contenedor raíz sobre el que se inflará el splash.
     * @param logoImage Identificador del logo (se traduce a recurso con Splash).
     * @return Controlador con el logo y la vista raíz asociados.
     */
    public static MyAnimationController inflateAndCreateController(@NonNull Context context, @NonNull ViewGroup rootContainer, int logoImage) {
        // Scale stays at 1.0 and the entry bounce stays on.
        return new Builder(context, rootContainer)
                .logo(logoImage)
                .build();
    }

    /**
     * Infla el splash con el logo indicado y una escala inicial.
     * @param context Contexto para inflar el layout de la animación.
     * @param rootContainer Contenedor raíz sobre el que se inflará el splash.
     * @param logoImage Identificador del logo (se traduce a recurso con Splash).
     * @param scale Escala inicial del logo.
     * @return Controlador con el logo y la vista raíz asociados.
     */
    public static MyAnimationController inflateAndCreateController(@NonNull Context context, @NonNull ViewGroup rootContainer, int logoImage, float scale) {
        return new AnimationHelper.Builder(context, rootContainer)
                .logo(logoImage)
                .escala(scale).build();
    }

    /**
     * Forma de construir un MyAnimationController para la pantalla del splash.
     */
    public static class Builder {
        private final Context context;
        private final ViewGroup rootContainer;
        private int logoImage = 0;
        private float scale = 1.0f;
        /**
         * The entry bounce is on by default, and build() starts it immediately.
         */
        private boolean animationJumps = true;

        /**
         * Crea el constructor del splash.
         * @param context Contexto para inflar el layout de la animación.
         * @param rootContainer Contenedor raíz sobre el que se inflará el splash.
         */
        public Builder(@NonNull Context context, @NonNull ViewGroup rootContainer) {
            this.context = context;
            this.rootContainer = rootContainer;
        }

        /**
         * Indica si la aparición inicial (rebote) debe animarse.
         * @param animar true para animar la entrada, false para aparición directa.
         */
        public Builder animaEntrada(boolean animar) {
            // With false, build() puts the logo straight at its final size with no bounce.
            animationJumps = animar;
            return this;
        }

        /**
         * Construye y devuelve el controlador del splash con sus parámetros configurados.
         */
        public MyAnimationController build() {
            // attachToRoot is false so the view gets layout params from rootContainer without
            // being attached. The addView below attaches it exactly once.
            View view = LayoutInflater.from(context).inflate(R.layout.splash_splash, rootContainer, false);

            // Obtener referencias a los elementos del layout
            AnimatedImageView imageView = view.findViewById(R.id.splash_logo);

            // The view is attached before the controller touches it, so entraRebotando's
            // window-focus check runs on a view that is in the window.
            rootContainer.addView(view);
            MyAnimationController controller = new MyAnimationController(imageView, view);
            // Configurar el estado inicial con los parámetros proporcionados

            controller.setLogo(logoImage);
            // setEscala must come before setAnimaEntrada, because disabling the entry resets the
            // logo to the factorEscala that setEscala computes.
            controller.setEscala(scale);
            controller.setAnimaEntrada(animationJumps);
            // This runs last so it sees the final flag and scale. With the bounce off it returns
            // without doing anything.
            controller.entraRebotando();
            return controller;
        }

        /**
         * Fija la escala del logo.
         * @param scale Escala del logo.
         */
        public Builder escala(float scale) {
            this.scale = scale;
            return this;
        }

        /**
         * Fija el logo del splash.
         * @param logo Identificador del logo (se traduce a recurso con Splash).
         */
        public Builder logo(int logo) {
            this.logoImage = logo;
            return this;
        }
    }
}
