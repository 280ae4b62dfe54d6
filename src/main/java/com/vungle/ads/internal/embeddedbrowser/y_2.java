/*
 * Shared c0 instance that d0 returns when an in-bounds config yields nothing.
 */
package com.vungle.ads.internal.embeddedbrowser;

public final class y_2 extends c0 {

    public static final y_2 a = new y_2();

    public y_2() {
        super(0);
    }
}
