package app.ui.util;

import android.content.Context;

import shared.base.app.util.PermissionHelper;

/**
 * The name the video list uses for PermissionHelper: same listeners, results delivered under
 * onPermissionGranted / onPermissionDenied.
 */
public class PermissionNotifier extends PermissionHelper {

    public static PermissionHelper get(Context context) {
        return getInstance(context);
    }

    public interface Listener extends PermissionHelper.Listener {
        void onPermissionGranted();

        void onPermissionDenied();

        @Override
        default void onGranted() {
            onPermissionGranted();
        }

        @Override
        default void onDenied() {
            onPermissionDenied();
        }
    }
}
