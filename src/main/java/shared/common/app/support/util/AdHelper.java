package shared.common.app.support.util;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

/**
 * The home screen's names for the helpers of {@link app.util.AdHelper}.
 */
public class AdHelper {

    public static boolean handleBackPress(FragmentManager fragmentManager) {
        return app.util.AdHelper.handleBackPressed(fragmentManager);
    }

    public static boolean isFlagSet(Context context, String tag) {
        return app.util.AdHelper.hasFlag(context, tag);
    }
}
