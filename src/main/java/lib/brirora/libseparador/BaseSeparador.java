/*
 * Declares an abstract class with no fields, methods or behavior of its own.
 */
package lib.brirora.libseparador;

public abstract class BaseSeparador {
}
