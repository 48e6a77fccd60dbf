// Stand-in for Google Mobile Ads' InterstitialAd (the ad SDK is not served): its loads are
// answered "no fill", so it never has an ad to show.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        NoFill.answer(() -> listener);
    }

    /**
     * Always false, unlike the SDK after a real load.
     */
    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
