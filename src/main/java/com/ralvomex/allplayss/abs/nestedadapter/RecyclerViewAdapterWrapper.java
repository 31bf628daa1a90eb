/*
 * Wraps another RecyclerView.Adapter and forwards item count, view types, ids, holder creation and
 * binding, recycling, attach and detach callbacks and observer registration to it. A subclass can
 * then override only the calls it wants to change and inherit the rest. The wrapper holds no data
 * of its own, only the reference to the wrapped adapter.
 */
package com.ralvomex.allplayss.abs.nestedadapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base adapter that SmartRecyclerAdapter extends: every call is handed to the wrapped adapter.
 */
public class RecyclerViewAdapterWrapper extends RecyclerView.Adapter {
    /**
     * Set once in the constructor and used by every forwarded call, so it must not be null.
     */
    public final RecyclerView.Adapter wrapped;

    public RecyclerViewAdapterWrapper(RecyclerView.Adapter wrapped) {
        this.wrapped = wrapped;
    }

    public int getItemCount() {
        return wrapped.getItemCount();
    }

    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        wrapped.onBindViewHolder(viewHolder, position);
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return wrapped.onCreateViewHolder(parent, viewType);
    }

    public void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        wrapped.onViewRecycled(viewHolder);
    }

    public boolean onFailedToRecycleView(RecyclerView.ViewHolder viewHolder) {
        return wrapped.onFailedToRecycleView(viewHolder);
    }

    public void onViewAttachedToWindow(RecyclerView.ViewHolder viewHolder) {
        wrapped.onViewAttachedToWindow(viewHolder);
    }

    public void onViewDetachedFromWindow(RecyclerView.ViewHolder viewHolder) {
        wrapped.onViewDetachedFromWindow(viewHolder);
    }

    @Override
    public void setHasStableIds(boolean hasStableIds) {
        wrapped.setHasStableIds(hasStableIds);
    }

    public long getItemId(int position) {
        return wrapped.getItemId(position);
    }

    public int getItemViewType(int position) {
        return wrapped.getItemViewType(position);
    }

    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        wrapped.onAttachedToRecyclerView(recyclerView);
    }

    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        wrapped.onDetachedFromRecyclerView(recyclerView);
    }

    /**
     * The observer that the RecyclerView registers on the wrapper lands on the wrapped adapter, so
     * change notifications must be raised on the wrapped adapter for the RecyclerView to hear
     * them.
     */
    public void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        wrapped.registerAdapterDataObserver(observer);
    }

    public void unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        wrapped.unregisterAdapterDataObserver(observer);
    }

}
