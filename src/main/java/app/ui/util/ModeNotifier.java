package app.ui.util;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the screens that follow the list mode (local, secret, favourite).
 */
public class ModeNotifier {
    public static final List<Listener> listeners = new ArrayList<>();
    private static ModeNotifier instance;

    public static ModeNotifier get(Context context) {
        if (instance == null) {
            instance = new ModeNotifier();
        }
        return instance;
    }

    public interface Listener {
        void onModeChanged();

        void onRefresh();
    }
}
