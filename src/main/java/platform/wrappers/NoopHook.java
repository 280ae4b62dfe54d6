/*
 * Abstract class whose only method, static noop, takes no arguments and does nothing.
 */
package platform.wrappers;

public abstract class NoopHook {
    public static void noop() {
    }
}
