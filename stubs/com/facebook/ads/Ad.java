// Stand-in for Audience Network's Ad (the ad SDK's dependencies are not served).
package com.facebook.ads;

public interface Ad {
}
