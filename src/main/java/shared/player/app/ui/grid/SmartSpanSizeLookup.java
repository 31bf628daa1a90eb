package shared.player.app.ui.grid;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Span sizes for SmartRecyclerAdapter: its view types -1 and -2 (the rows the wrapped adapter does
 * not bind) take a whole grid row, every other item one span.
 */
public class SmartSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public RecyclerView.Adapter adapter;
    public GridLayoutManager layoutManager;

    public SmartSpanSizeLookup(RecyclerView.Adapter adapter, GridLayoutManager layoutManager) {
        this.adapter = adapter;
        this.layoutManager = layoutManager;
    }

    @Override
    public int getSpanSize(int position) {
        int viewType = adapter.getItemViewType(position);
        return viewType == -1 || viewType == -2 ? layoutManager.getSpanCount() : 1;
    }
}
