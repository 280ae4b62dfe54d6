// Stand-in for the User Messaging Platform consent SDK (not served), written for this project: the parameters of a
// consent update (none is used).
package com.google.android.ump;

public final class ConsentRequestParameters {
    private ConsentRequestParameters() {}

    public static final class Builder {
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
