package app.common.helper;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.preference.PreferenceManager;

/**
 * Switches kept in the app's default preferences, and the start of the consent splash.
 */
public class AdHelper {

    public static void saveBoolean(String key, boolean value, Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).commit();
    }

    /** The stored switch; false when it was never stored. */
    public static boolean getBoolean(String key, Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, false);
    }

    /**
     * After consent: readies the ad manager, then posts message 18 to the splash's handler,
     * which goes on with the splash ad.
     */
    public static void init(Activity activity, Handler handler) {
        support.core.base.common.util.AdHelper.setup(activity);
        handler.sendEmptyMessage(18);
    }
}
