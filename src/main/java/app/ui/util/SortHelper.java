package app.ui.util;

import android.content.Context;

import java.util.ArrayList;

/**
 * Applies a chosen sort mode: every list registered with SortNotifier re-sorts.
 */
public class SortHelper {
    private static SortHelper instance;

    public static SortHelper getInstance(Context context) {
        if (instance == null) {
            instance = new SortHelper();
        }
        return instance;
    }

    public void sortVideoItem(int mode, boolean isAsc) {
        // A copy, so a listener may leave the list while it is told.
        for (SortNotifier.Listener listener : new ArrayList<>(SortNotifier.listeners)) {
            listener.onSortModeChanged(mode, isAsc);
        }
    }
}
