package com.ralvomex.allplayss.abs.nestedadapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base adapter that SmartRecyclerAdapter extends. Every method body here is `throw null`, which
 * raises a NullPointerException. Any call that reaches this class ends in that exception,
 * including a subclass's super call.
 */
public class RecyclerViewAdapterWrapper extends RecyclerView.Adapter {
    public int getItemCount() {
        throw null;
    }

    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        throw null;
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        throw null;
    }

    public void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        throw null;
    }

    public boolean onFailedToRecycleView(RecyclerView.ViewHolder viewHolder) {
        throw null;
    }

    public void onViewAttachedToWindow(RecyclerView.ViewHolder viewHolder) {
        throw null;
    }

    public void onViewDetachedFromWindow(RecyclerView.ViewHolder viewHolder) {
        throw null;
    }

    @Override
    public void setHasStableIds(boolean hasStableIds) {
        throw null;
    }

    public long getItemId(int position) {
        throw null;
    }

    public int getItemViewType(int position) {
        throw null;
    }

    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        throw null;
    }

    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        throw null;
    }

    public void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        throw null;
    }

    public void unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        throw null;
    }

}
