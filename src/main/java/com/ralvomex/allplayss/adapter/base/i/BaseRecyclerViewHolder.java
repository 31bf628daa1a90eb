/*
 * View holder that registers itself as the click and long-click handler on its item view. It
 * forwards both events, with the last bound data and position, to the listener passed to bind.
 * Subclasses fill their views in bindData and may override getViewType, whose value is handed to
 * the listener on each non-null bind.
 */
package com.ralvomex.allplayss.adapter.base.i;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.hacknife.briefness.Briefnessor;

import shared.player.app.adapter.base.listener.OnItemClickListener;

public abstract class BaseRecyclerViewHolder<E, B extends Briefnessor> extends RecyclerView.ViewHolder
        implements View.OnClickListener, View.OnLongClickListener {
    public E data;
    public OnItemClickListener<E> listener;
    public int position;

    public void bind(E data, int position, int size, OnItemClickListener<E> listener) {
        this.listener = listener;
        this.position = position;
        // For null data the listener and position are still updated, but the previous data is kept
        // and bindData is skipped.
        if (null == data) return;
        this.data = data;
        bindData(data);
        if (null != listener) {
            listener.setViewType(getViewType());
        }
    }

    public abstract void bindData(E data);

    protected BaseRecyclerViewHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onItemClick(data, position, v);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        boolean consumed = false;
        if (listener != null) {
            consumed = listener.onItemLongClick(data, position, v);
        }
        return consumed;
    }

    public int getViewType() {
        return -1;
    }
}
