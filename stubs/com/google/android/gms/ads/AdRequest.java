// Stand-in for Google Mobile Ads' AdRequest (the ad SDK is not served): an empty request.
package com.google.android.gms.ads;

public final class AdRequest {
    /** Error code for a request that the server answered with no ad. */
    public static final int ERROR_CODE_NO_FILL = 3;

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
