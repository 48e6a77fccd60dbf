// Stand-in for Audience Network's AdError (the ad SDK's dependencies are not served).
package com.facebook.ads;

public final class AdError {
    public static final AdError NO_FILL = new AdError();
}
