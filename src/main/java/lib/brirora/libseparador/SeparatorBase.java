/*
 * Declares an empty public abstract class with no members.
 */
package lib.brirora.libseparador;

public abstract class SeparatorBase {
}
