/*
 * Holds one static method a with an empty body; calling it does nothing.
 */
package kotlin.io.path;

public abstract class u {
   public static void a() {
   }
}
