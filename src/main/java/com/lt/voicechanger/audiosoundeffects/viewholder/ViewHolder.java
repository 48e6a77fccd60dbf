package com.lt.voicechanger.audiosoundeffects.viewholder;

import android.support.v7.widget.CardView;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the views of one list or grid cell so they are looked up once, not on every bind.
 */
public final class ViewHolder {
    public CardView card;
    public ImageView thumbnail;
    public ImageView icon;
    public TextView title;
}
