// Stand-in for Audience Network's NativeAdListener (the ad SDK's dependencies are not served).
package com.facebook.ads;

public interface NativeAdListener extends AdListener {
    void onMediaDownloaded(Ad ad);
}
