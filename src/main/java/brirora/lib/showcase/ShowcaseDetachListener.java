/*
 * Callback through which a detached showcase tells its sequence whether to advance, finish or step
 * back.
 */
package brirora.lib.showcase;

interface ShowcaseDetachListener {
    void onShowcaseDetached(MaterialShowcaseView item, boolean abrirSiguiente, boolean conVidaAnterior, boolean retrocedeUno);
}
