package app.ui.util;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the lists that re-sort when a sort mode is chosen; see SortHelper.
 */
public class SortNotifier {
    public static final List<Listener> listeners = new ArrayList<>();
    private static SortNotifier instance;

    public static SortNotifier get(Context context) {
        if (instance == null) {
            instance = new SortNotifier();
        }
        return instance;
    }

    public interface Listener {
        void onSortModeChanged(int index, boolean isAsc);
    }
}
