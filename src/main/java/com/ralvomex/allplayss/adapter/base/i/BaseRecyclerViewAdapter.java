package com.ralvomex.allplayss.adapter.base.i;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter backed by items. The reported count is the list size clamped into minCount..maxCount.
 */
public abstract class BaseRecyclerViewAdapter<E, T extends BaseRecyclerViewHolder> extends RecyclerView.Adapter<T> {

    public List<E> items;
    public int minCount = 0;
    public int maxCount = Integer.MAX_VALUE;

    public BaseRecyclerViewAdapter() {
        items = new ArrayList<>();
    }

    @Override
    public void onBindViewHolder(T holder, int position) {
        // No click listener is passed, so holders bound here ignore clicks. The slots that minCount
        // adds beyond the list are bound with null data.
        holder.bind(position < items.size() ? items.get(position) : null, position, items.size(), null);
    }

    @Override
    public int getItemCount() {
        int count = 0;
        // With minCount 3 and maxCount 10: 1 item gives 3, 5 give 5, 20 give 10.
        if (items.size() < minCount) {
            count = minCount;
        } else if (items.size() > maxCount) {
            count = maxCount;
        } else {
            count = items.size();
        }
        return count;
    }

    /**
     * 通知在指定位置插入了一项
     */
    public void insert(E item, int pos) {
        // item is not added here; the caller must already have placed it at pos. The change range
        // runs from pos to the end: size 8, pos 3 gives 5 items.
        if (items != null) {
            notifyItemInserted(pos);
            notifyItemRangeChanged(pos, items.size() - pos);
        }
    }

    /**
     * 动态插入列表项，只在需要插入时一项使用
     */
    public void insert(E item) {
        // null items are ignored.
        if (null != item) {
            items.add(item);
            notifyItemInserted(items.size() - 1);
        }
    }

    /**
     * 在末尾动态插入多个列表项
     */
    public void insert(List<E> array) {
        int length = 0;
        if (array != null && (length = array.size()) > 0) {
            items.addAll(array);
            // The appended block is reported as inserted: 4 items plus 3 new ones gives start 4,
            // length 3.
            notifyItemRangeInserted(items.size() - length, length);
        }
    }


    /**
     * 在指定位置动态插入多个列表项
     */
    public void insert(List<E> array, int pos) {
        int length = 0;
        if (array != null && (length = array.size()) > 0) {
            // pos must be within 0..items.size(), or addAll throws. The new block is then
            // reported as inserted at pos.
            items.addAll(pos, array);
            notifyItemRangeInserted(pos, length);
        }
    }
}
