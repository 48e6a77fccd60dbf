/*
 * One home grid tile: an icon drawable, a background drawable and a label, built in
 * SecondActivity.
 */
package com.lt.voicechanger.audiosoundeffects.model;

public final class HomeItem {

    public int imageRes;
    public String label;
    public int backgroundRes;

    public HomeItem(int imageRes, int backgroundRes, String label) {
        this.imageRes = imageRes;
        this.backgroundRes = backgroundRes;
        this.label = label;
    }
}
