/*
 * Declares an empty abstract base type with no members or behaviour.
 */
package brirora.drumsolohd;

public abstract class DrumBase {}
