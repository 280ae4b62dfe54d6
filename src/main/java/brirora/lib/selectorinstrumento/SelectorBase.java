/*
 * Declares an empty abstract base class with no fields or methods.
 */
package brirora.lib.selectorinstrumento;

public abstract class SelectorBase {
}
