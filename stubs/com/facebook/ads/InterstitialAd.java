// Stand-in for Audience Network's InterstitialAd (the ad SDK's dependencies are not served): its
// loads are answered "no fill", so it never has an ad to show.
package com.facebook.ads;

import android.content.Context;

public final class InterstitialAd implements Ad {
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        NoFill.answer(this, () -> listener);
    }

    /** A destroyed ad drops its listener, so no answer reaches it afterwards. */
    public void destroy() {
        listener = null;
    }

    /**
     * Always false, unlike the SDK after a successful load.
     */
    public boolean isAdLoaded() {
        return false;
    }

    public void show() {
    }
}
