/*
 * Stand-in for the ad service's AdRequest (an ad service is not rebuilt): an empty request.
 */
package com.google.android.gms.ads;

public final class AdRequest {

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
