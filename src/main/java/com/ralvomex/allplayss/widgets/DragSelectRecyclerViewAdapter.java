/*
 * Abstract RecyclerView adapter base whose onBindViewHolder tags each item view with its own
 * holder; subclasses must call super, as @CallSuper marks.
 */
package com.ralvomex.allplayss.widgets;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * 名称： DragSelectRecyclerViewAdapter
 */

public abstract class DragSelectRecyclerViewAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private ArrayList<Integer> selectedItems = new ArrayList<>();


    @Override
    @CallSuper
    public void onBindViewHolder(VH holder, int position) {
        holder.itemView.setTag(holder);
    }
}
