package brirora.drumsolohd;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * ScrollView que recuerda una posición guardada y la aplica en cuanto el
 * contenido tiene medida. Cualquier interacción del usuario la olvida.
 */
public class ListaQueRecuerda extends ScrollView {

    /**
     * guardada is the pending position to restore and fijada a frozen value to save; -1 means
     * none.
     */
    private int guardada = -1;
    private int fijada = -1;

    public ListaQueRecuerda(Context contexto) {
        super(contexto);
    }

    public ListaQueRecuerda(Context contexto, AttributeSet atributos) {
        super(contexto, atributos);
    }

    public ListaQueRecuerda(Context contexto, AttributeSet atributos, int estiloRaiz) {
        super(contexto, atributos, estiloRaiz);
    }

    /** Fija la posición guardada; el layout la aplicará cuando tenga una medida real. */
    public void vuelveA(int posicionGuardada) {
        guardada = Math.max(0, posicionGuardada);
        fijada = -1;
        aplicaGuardada();
    }

    /** Vuelve conscientemente al principio y deja de recordar lo anterior. */
    public void alPrincipio() {
        guardada = -1;
        fijada = -1;
        scrollTo(0, 0);
    }

    /** Fija la posición pendiente, o la actual, como la que se guardará. */
    public void fija() {
        fijada = guardada >= 0 ? guardada : getScrollY();
    }

    /**
     * Prefers fijada, then a position not yet applied, then the live scroll.
     */
    public int paraGuardar() {
        if (fijada >= 0) return fijada;
        if (guardada >= 0) return guardada;
        return getScrollY();
    }

    @Override
    protected void onLayout(boolean cambio, int izquierda, int arriba, int derecha, int abajo) {
        super.onLayout(cambio, izquierda, arriba, derecha, abajo);
        // Reapplied on every layout and scroll step until user input clears it, so rows added
        // later keep the position.
        aplicaGuardada();
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        aplicaGuardada();
    }

    private void aplicaGuardada() {
        if (guardada < 0 || getChildCount() == 0 || getHeight() <= 0) return;
        // Largest reachable scroll. E.g. a 2000 px child, no padding and an 800 px view give 1200,
        // so a saved 1500 lands at 1200. It stays pending, so taller content later can still reach
        // 1500.
        int maximo = Math.max(0, getChildAt(0).getHeight() + getPaddingTop() + getPaddingBottom() - getHeight());
        int destino = Math.min(guardada, maximo);
        if (getScrollY() != destino) scrollTo(0, destino);
    }

    private void olvida() {
        guardada = -1;
        fijada = -1;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent evento) {
        // Only the start of a touch forgets the position. A mouse wheel scroll, any key event and
        // any accessibility action also forget it.
        if (evento.getActionMasked() == MotionEvent.ACTION_DOWN) olvida();
        return super.dispatchTouchEvent(evento);
    }

    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent evento) {
        if (evento.getActionMasked() == MotionEvent.ACTION_SCROLL) olvida();
        return super.dispatchGenericMotionEvent(evento);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent evento) {
        olvida();
        return super.dispatchKeyEvent(evento);
    }

    @Override
    public boolean performAccessibilityAction(int acción, Bundle argumentos) {
        olvida();
        return super.performAccessibilityAction(acción, argumentos);
    }
}
