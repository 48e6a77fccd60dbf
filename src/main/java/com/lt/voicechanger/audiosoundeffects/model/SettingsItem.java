/*
 * Plain holder for one settings row's icon, texts, key, unit, default value and enabled flag.
 */
package com.lt.voicechanger.audiosoundeffects.model;

public final class SettingsItem {

    public int iconRes;
    public String title;
    public String summary;
    public String key;
    public String unit;
    public String defaultValue;
    public boolean enabled;

}
