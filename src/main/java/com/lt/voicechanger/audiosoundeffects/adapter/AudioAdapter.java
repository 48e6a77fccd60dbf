/*
 * Reuses EffectAdapter's tiles and binding, but swaps in its own tap handler, which forwards each
 * tapped position to onItemClickListener.
 */
package com.lt.voicechanger.audiosoundeffects.adapter;

import com.lt.voicechanger.audiosoundeffects.model.HomeItem;

import java.util.ArrayList;

/**
 * The saved-audio list: the same cells as EffectAdapter, with taps reported to onItemClickListener.
 */
public class AudioAdapter extends EffectAdapter {

    /**
     * This is read on every tap, so it can be set or replaced after construction; while it is
     * null, taps do nothing.
     */
    public OnItemClickListener onItemClickListener;

    public AudioAdapter(ArrayList<HomeItem> items) {
        super(items);
        clickListener = new ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        };
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
