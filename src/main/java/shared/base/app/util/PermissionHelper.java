/*
 * A lazily made singleton plus a static list of listeners. The list belongs to the class, so it
 * exists and can be filled before getInstance is first called.
 */
package shared.base.app.util;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 存储权限申请结果的通知中心：主页收到结果后逐个通知 listeners
 */
public class PermissionHelper {
    /**
     * Shared by every name of this helper (see app.ui.util.PermissionNotifier).
     */
    public static List<Listener> listeners = new ArrayList<>();
    private static PermissionHelper instance;

    public static PermissionHelper getInstance(Context context) {
        // Made on the first call; later calls return that same object.
        if (instance == null) {
            instance = new PermissionHelper();
        }
        return instance;
    }

    public interface Listener {
        void onGranted();

        void onDenied();
    }
}
