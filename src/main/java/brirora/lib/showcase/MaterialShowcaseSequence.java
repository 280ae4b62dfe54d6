/*
 * Runs an ordered series of showcase views one at a time, advancing when each view reports its
 * detachment through onShowcaseDetached. The current position lives in indice; in single-use mode
 * it is also persisted through PrefsManager under the sequence id, so start() resumes from the
 * saved step and skips the sequence once it is marked completed. Items and config should be added
 * before start(), which numbers the steps and sets the back-button flag on every item.
 */
package brirora.lib.showcase;

import android.app.Activity;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MaterialShowcaseSequence implements ShowcaseDetachListener {
    private final Activity actividad;
    /**
     * Holds MaterialShowcaseView instances in display order; indice points into this list.
     */
    private final List items = new ArrayList();
    /**
     * Stays null unless singleUse() was called, which also sets unicoUso, so code guarded by
     * unicoUso can use it.
     */
    private PrefsManager preferencias;
    private OnSequenceItemDismissedListener oyenteDescartado;
    private boolean unicoUso = false;
    private ShowcaseConfig configuracion;
    private boolean botonAnteriorActivo = true;
    private int indice = 0;
    private OnSequenceItemShownListener oyenteMostrado;

    public MaterialShowcaseSequence(Activity actividad) {
        this.actividad = actividad;
    }

    public MaterialShowcaseSequence(Activity actividad, String idSecuencia) {
        this(actividad);
        this.singleUse(idSecuencia);
    }

    public MaterialShowcaseSequence addSequenceItem(View enfocada, String contenido, String textoDescartar) {
        return this.addSequenceItem(enfocada, "", contenido, textoDescartar);
    }

    public MaterialShowcaseSequence addSequenceItem(View enfocada, String titulo, String contenido, String textoDescartar) {
        // Marks the view as part of a sequence before adding it.
        MaterialShowcaseView item = (new MaterialShowcaseView.Builder(this.actividad)).setTarget(enfocada).setTitleText(titulo).setDismissText(textoDescartar).setContentText(contenido)
                .setSequence(Boolean.TRUE).build();
        return this.addSequenceItem(item);
    }

    public MaterialShowcaseSequence addSequenceItem(MaterialShowcaseView item) {
        // Config set earlier is applied to each new item; setConfig also updates items already
        // added, so calling order does not matter.
        if (this.configuracion != null) {
            item.setConfig(this.configuracion);
        }

        this.items.add(item);
        return this;
    }

    private void mostrarItemActual() {
        // An out-of-range index or a finishing activity ends the sequence instead of showing
        // anything.
        if (this.indice >= 0 && this.indice < this.items.size() && !this.actividad.isFinishing()) {
            MaterialShowcaseView item = (MaterialShowcaseView) this.items.get(this.indice);
            // Registering this sequence as the detach listener is what lets dismissal of the view
            // drive the next step.
            item.setDetachedListener(this);
            item.show(this.actividad);
            if (this.oyenteMostrado != null) {
                this.oyenteMostrado.onShow(item, this.indice);
            }

        } else {
            this.finalizar();
        }
    }

    private void finalizar() {
        // Only single-use sequences persist completion; others finish without recording anything.
        if (this.unicoUso) {
            this.preferencias.marcarCompletada();
        }

    }

    public boolean hasFired() {
        // -1 indica que la secuencia ya se completó
        return this.preferencias != null && this.preferencias.getPasoGuardado() == -1;
    }

    public MaterialShowcaseSequence setBotonAnterior(boolean botonAnteriorActivo) {
        this.botonAnteriorActivo = botonAnteriorActivo;
        return this;
    }

    @Override
    public void onShowcaseDetached(MaterialShowcaseView item, boolean abrirSiguiente, boolean conVidaAnterior, boolean retrocedeUno) {
        // Unhooks the item first so a later detach of the same view cannot move the sequence
        // again.
        item.setDetachedListener(null);
        // With all three flags false nothing happens: the sequence simply stops without saving or
        // finishing.
        if (abrirSiguiente || conVidaAnterior || retrocedeUno) {
            int paso;
            if (retrocedeUno) {
                // Clamped at 0, so going back from the first item re-shows that item.
                this.indice = Math.max(0, this.indice - 1);
                paso = this.indice;
                if (this.preferencias != null) {
                    this.preferencias.guardarPaso(paso);
                }

                this.mostrarItemActual();
            } else {
                if (this.oyenteDescartado != null) {
                    this.oyenteDescartado.onDismiss(item, this.indice);
                }

                // Example: with 3 items, leaving index 2 sets indice to 3, and mostrarItemActual
                // then finds it out of range and finishes.
                ++this.indice;
                paso = this.indice;
                if (this.preferencias != null) {
                    this.preferencias.guardarPaso(paso);
                }

                // This path saves the advanced step and ends the sequence at once, without showing
                // the next item.
                if (conVidaAnterior) {
                    this.finalizar();
                } else {
                    this.mostrarItemActual();
                }
            }

        }
    }

    public void setConfig(ShowcaseConfig config) {
        this.configuracion = config;
        Iterator iterador = this.items.iterator();

        while (iterador.hasNext()) {
            MaterialShowcaseView item = (MaterialShowcaseView) iterador.next();
            item.setConfig(config);
        }

    }

    public void setOnItemDismissedListener(OnSequenceItemDismissedListener oyenteDescartado) {
        this.oyenteDescartado = oyenteDescartado;
    }

    public void setOnItemShownListener(OnSequenceItemShownListener oyenteMostrado) {
        this.oyenteMostrado = oyenteMostrado;
    }

    public MaterialShowcaseSequence singleUse(String idSecuencia) {
        this.unicoUso = true;
        this.preferencias = new PrefsManager(this.actividad, idSecuencia);
        return this;
    }

    public void start() {
        if (this.unicoUso) {
            if (this.hasFired()) {
                return;
            }

            // Resumes from the saved step, clamped to the valid range: a saved 5 with 3 items
            // becomes 3, which then finishes immediately below.
            this.indice = Math.max(0, Math.min(this.preferencias.getPasoGuardado(), this.items.size()));
        }

        int i = 0;

        int numItems;
        // Step counters are 1-based, for example 1 of 3 through 3 of 3.
        for (numItems = this.items.size(); i < numItems; ++i) {
            ((MaterialShowcaseView) this.items.get(i)).setStepCounter(i + 1, numItems);
            ((MaterialShowcaseView) this.items.get(i)).setBotonAnterior(this.botonAnteriorActivo);
        }

        if (this.indice < numItems) {
            this.mostrarItemActual();
        } else {
            this.finalizar();
        }

    }

    public interface OnSequenceItemDismissedListener {
        void onDismiss(MaterialShowcaseView item, int posicion);
    }

    public interface OnSequenceItemShownListener {
        void onShow(MaterialShowcaseView item, int posicion);
    }
}
