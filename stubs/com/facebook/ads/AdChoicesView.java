// Stand-in for Audience Network's AdChoicesView (the ad SDK's dependencies are not served): an empty view.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public final class AdChoicesView extends View {
    public AdChoicesView(Context context, NativeAd ad, boolean expandable) {
        super(context);
    }
}
