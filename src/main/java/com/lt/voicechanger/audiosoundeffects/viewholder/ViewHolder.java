/*
 * Holds the card, thumbnail, icon and title views of one RecyclerView item. They are looked up
 * once in the constructor, so an adapter can bind data without repeated findViewById calls. The
 * item layout must contain views with these ids and matching types; an id that is missing leaves
 * its field null.
 */
package com.lt.voicechanger.audiosoundeffects.viewholder;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lt.voicechanger.audiosoundeffects.R;

public final class ViewHolder extends RecyclerView.ViewHolder {
    public CardView card;
    public ImageView thumbnail;
    public ImageView icon;
    public TextView title;

    public ViewHolder(View itemView) {
        super(itemView);
        card = (CardView) itemView.findViewById(R.id.card);
        thumbnail = (ImageView) itemView.findViewById(R.id.thumbnail);
        icon = (ImageView) itemView.findViewById(R.id.icon);
        title = (TextView) itemView.findViewById(R.id.title);
    }
}
