/*
 * Declares an abstract class with no members, usable only as a supertype.
 */
package brirora.drumsolohd;

public abstract class EmptyBase {

}
