/*
 * Declares an abstract class with no members and no behavior of its own.
 */
package platform.wrappers;

public abstract class EmptyPlaceholder {
}
