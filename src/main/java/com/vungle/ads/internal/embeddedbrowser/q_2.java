/*
 * Singleton subclass of r, built with argument 0 and shared as a.
 */
package com.vungle.ads.internal.embeddedbrowser;

public final class q_2 extends r {

    public static final q_2 a = new q_2();

    public q_2() {
        super(0);
    }
}
