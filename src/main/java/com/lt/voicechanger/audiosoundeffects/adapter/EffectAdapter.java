/*
 * Binds a list of HomeItem to inflated item_tile views for a RecyclerView. Each bind installs a
 * click handler that reads clickListener and the holder's current position at the moment of the
 * tap, not at bind time.
 */
package com.lt.voicechanger.audiosoundeffects.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lt.voicechanger.audiosoundeffects.R;
import com.lt.voicechanger.audiosoundeffects.model.HomeItem;
import com.lt.voicechanger.audiosoundeffects.viewholder.ViewHolder;

import java.util.ArrayList;

/**
 * Shows each item as a tile: its image on its background, with its label; a tap reports the
 * tile's position to clickListener.
 */
public class EffectAdapter extends RecyclerView.Adapter<ViewHolder> {

    public ItemClickListener clickListener;
    /**
     * The list is held as given, not copied, and getItemCount and binding read it live.
     */
    private final ArrayList<HomeItem> items;

    public EffectAdapter(ArrayList<HomeItem> items) {
        this.items = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent only supplies
        // the layout params.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tile, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        HomeItem item = items.get(position);
        holder.thumbnail.setImageResource(item.backgroundRes);
        holder.icon.setImageResource(item.imageRes);
        holder.title.setText(item.label);
        holder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    // getAdapterPosition is read at tap time, so a row that has moved reports its
                    // present index; it can be RecyclerView.NO_POSITION (-1) while the row's
                    // removal is still pending.
                    clickListener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }
}
