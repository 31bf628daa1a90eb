package shared.player.app.adapter.base.listener;

import android.view.View;

/**
 * Told of clicks and long clicks on the items of a list; a holder hands it its view type on bind.
 */
public interface OnItemClickListener<E> {
    void setViewType(int viewType);

    void onItemClick(E data, int position, View view);

    /**
     * Returns whether the long click was consumed.
     */
    boolean onItemLongClick(E data, int position, View view);
}
