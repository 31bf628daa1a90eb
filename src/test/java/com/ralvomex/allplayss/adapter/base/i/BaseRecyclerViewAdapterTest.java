package com.ralvomex.allplayss.adapter.base.i;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hacknife.briefness.Briefnessor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import shared.player.app.adapter.base.listener.OnItemClickListener;

/**
 * Exercises BaseRecyclerViewAdapter through a minimal String adapter and a TextView holder. The
 * item count is clamped between minCount and maxCount. A padding slot past the real items binds
 * with null data. Both insert overloads announce a range insertion at the right start. The
 * holder's bind routes clicks and long clicks to the listener with its data and position.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseRecyclerViewAdapterTest {
    /**
     * Shows its data as the text of its TextView; storing the data and wiring the clicks are left
     * to the base holder.
     */
    static class Holder extends BaseRecyclerViewHolder<String, Briefnessor> {
        Holder(View view) { super(view); }
        public void bindData(String data) { ((TextView) itemView).setText(data); }
    }

    /**
     * Only creates holders; the items, count limits, binding and insertion all come from the base
     * adapter.
     */
    static class Adapter extends BaseRecyclerViewAdapter<String, Holder> {
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(new TextView(parent.getContext()));
        }
    }

    @Test
    public void countIsClampedAndPaddingSlotsBindEmpty() {
        Adapter adapter = new Adapter();
        adapter.minCount = 3;
        adapter.maxCount = 10;
        // Each pair is a list size and the expected count. Size 1 is raised to the minimum 3, size
        // 5 lies in range and stays 5, and size 20 is cut to the maximum 10.
        int[][] sizeToCount = {{1, 3}, {5, 5}, {20, 10}};
        for (int[] c : sizeToCount) {
            adapter.items = new ArrayList<>(Collections.nCopies(c[0], "v"));
            assertEquals(c[1], adapter.getItemCount());
        }
        adapter.items = new ArrayList<>(Collections.singletonList("only"));
        Holder holder = adapter.onCreateViewHolder(new android.widget.FrameLayout(RuntimeEnvironment.getApplication()), 0);
        // With one item and a count clamped up to 3, position 2 is a padding slot, so the holder's
        // data stays null.
        adapter.onBindViewHolder(holder, 2);
        assertNull(holder.data);
    }

    @Test
    public void insertedListsAreAnnouncedAsInsertions() {
        Adapter adapter = new Adapter();
        // This direct add happens before the observer is registered and sends no notification, so
        // only the two insert calls appear in the log.
        adapter.items.add("a");
        List<String> events = new ArrayList<>();
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            public void onItemRangeInserted(int start, int count) { events.add("inserted " + start + "+" + count); }
            public void onItemRangeChanged(int start, int count) { events.add("changed " + start + "+" + count); }
        });
        // Appending to a one-item list starts at index 1 and covers two items, giving "inserted
        // 1+2". Inserting at index 0 gives "inserted 0+1". No change event is expected from either
        // call.
        adapter.insert(Arrays.asList("b", "c"));
        adapter.insert(Collections.singletonList("x"), 0);
        assertEquals("[inserted 1+2, inserted 0+1]", events.toString());
        assertEquals(Arrays.asList("x", "a", "b", "c"), adapter.items);
    }

    @Test
    public void clicksAndLongClicksReachTheListener() {
        List<String> seen = new ArrayList<>();
        Holder holder = new Holder(new TextView(RuntimeEnvironment.getApplication()));
        // The expected log has setViewType called with -1 during bind, before any click. The
        // clicks then report the bound data and position 4.
        holder.bind("movie", 4, 5, new OnItemClickListener<String>() {
            public void setViewType(int viewType) { seen.add("type " + viewType); }
            public void onItemClick(String data, int position, View view) { seen.add("click " + data + position); }
            public boolean onItemLongClick(String data, int position, View view) {
                seen.add("long " + data + position);
                return true;
            }
        });
        holder.itemView.performClick();
        // The long click counts as handled only because this listener returns true.
        assertTrue(holder.itemView.performLongClick());
        assertEquals("[type -1, click movie4, long movie4]", seen.toString());
    }
}
