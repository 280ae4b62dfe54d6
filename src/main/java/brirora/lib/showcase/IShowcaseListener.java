/*
 * Receives the showcase view when it is displayed and when it is dismissed.
 */
package brirora.lib.showcase;

public interface IShowcaseListener {
    void onShowcaseDisplayed(MaterialShowcaseView showcase);

    void onShowcaseDismissed(MaterialShowcaseView showcase);
}
