/*
 * Adds grid span handling to the forwarding wrapper. When it is attached to a RecyclerView with a
 * GridLayoutManager, it installs a SmartSpanSizeLookup built from this adapter and that manager.
 * It skips binding for rows whose view type is -1 or -2, and all other calls pass straight to the
 * wrapped adapter.
 */
package com.ralvomex.allplayss.abs.nestedadapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import shared.player.app.ui.grid.SmartSpanSizeLookup;

public class SmartRecyclerAdapter extends RecyclerViewAdapterWrapper {

    public RecyclerView.LayoutManager layoutManager;

    public SmartRecyclerAdapter(RecyclerView.Adapter wrapped) {
        super(wrapped);
    }

    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The layout manager must be set on the RecyclerView before this adapter is; otherwise
        // this reads null and no span lookup is installed.
        layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(new SmartSpanSizeLookup(this, gridLayoutManager));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // view types -1 and -2 are not bound by the wrapped adapter
        if (getItemViewType(position) == -1
                || getItemViewType(position) == -2
                ) return;
        super.onBindViewHolder(viewHolder, position);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }
}
