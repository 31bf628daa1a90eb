package com.ralvomex.allplayss.abs.nestedadapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvomex.allplayss.widgets.DragSelectRecyclerViewAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Wraps a seven-item DragSelectRecyclerViewAdapter in SmartRecyclerAdapter and shows it in a
 * two-column grid laid out at 800 by 2000 px. It checks that the count passes through unchanged
 * and that ordinary rows are bound by the inner adapter. After binding, each ordinary row carries
 * its text and has its holder as its own itemView tag. The row with view type -1 at position 0 is
 * never bound, so its text stays empty. The span lookup gives that row both columns and every
 * other row one.
 */
@RunWith(RobolectricTestRunner.class)
public class SmartRecyclerAdapterTest {

    @Test
    public void wrapsSevenItemsAndBindsThroughTheWrappedDragSelectAdapter() {
        // item 0 has view type -1 (a header row): not bound, full grid width
        RecyclerView.Adapter<RecyclerView.ViewHolder> items = new DragSelectRecyclerViewAdapter<RecyclerView.ViewHolder>() {
            public int getItemCount() { return 7; }
            public int getItemViewType(int position) { return position == 0 ? -1 : 0; }
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(new TextView(parent.getContext())) { };
            }
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // The test expects the holder to end up as its itemView tag once this super call
                // has run.
                super.onBindViewHolder(holder, position);
                ((TextView) holder.itemView).setText("item " + position);
            }
        };
        SmartRecyclerAdapter adapter = new SmartRecyclerAdapter(items);
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        GridLayoutManager grid = new GridLayoutManager(list.getContext(), 2);
        list.setLayoutManager(grid);
        list.setAdapter(adapter);
        // The exact measure and layout attach every row. With the header taking a full row and six
        // items in pairs, that is four rows, well inside 2000 px. Without a layout pass,
        // findViewHolderForAdapterPosition returns null for the rows looked up here.
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 2000);

        assertEquals(7, adapter.getItemCount());
        assertEquals("item 6", text(list, 6));
        RecyclerView.ViewHolder sixth = list.findViewHolderForAdapterPosition(6);
        assertSame(sixth, sixth.itemView.getTag());
        // An empty string shows that position 0 was created but never reached the inner
        // onBindViewHolder.
        assertEquals("", text(list, 0));
        assertEquals(2, grid.getSpanSizeLookup().getSpanSize(0));
        assertEquals(1, grid.getSpanSizeLookup().getSpanSize(1));
    }

    private static String text(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView).getText().toString();
    }
}
