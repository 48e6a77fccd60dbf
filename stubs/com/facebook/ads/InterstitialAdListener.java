// Stand-in for Audience Network's InterstitialAdListener (the ad SDK's dependencies are not served).
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
