// Stand-in for Audience Network's NativeAd (the ad SDK's dependencies are not served): its loads
// are answered "no fill", so it never has content; the getters answer as for an empty ad.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public final class NativeAd implements Ad {
    private NativeAdListener listener;

    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        NoFill.answer(this, () -> listener);
    }

    /** A destroyed ad drops its listener, so no answer reaches it afterwards. */
    public void destroy() {
        listener = null;
    }

    public void unregisterView() {
    }

    /**
     * Registers nothing; the SDK makes these views open the ad.
     */
    public void registerViewForInteraction(View view, MediaView media, AdIconView icon, List<View> clickable) {
    }

    public String getAdvertiserName() {
        return null;
    }

    public String getAdBodyText() {
        return null;
    }

    public String getAdSocialContext() {
        return null;
    }

    public boolean hasCallToAction() {
        return false;
    }

    public String getAdCallToAction() {
        return null;
    }

    public String getSponsoredTranslation() {
        return null;
    }
}
