// Stand-in for Audience Network's banner AdView (the ad SDK's dependencies are not served): an
// empty view whose loads are answered "no fill".
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public final class AdView extends View implements Ad {
    private AdListener listener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        NoFill.answer(this, () -> listener);
    }

    /** A destroyed ad drops its listener, so no answer reaches it afterwards. */
    public void destroy() {
        listener = null;
    }
}
