// Stand-in for Audience Network's AdSize (the ad SDK's dependencies are not served).
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_90
}
