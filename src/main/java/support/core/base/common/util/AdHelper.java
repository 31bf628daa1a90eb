package support.core.base.common.util;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdManager;

import d.g.a.a.i2.b0;

/**
 * The welcome-back splash's and tools' names for the helpers of {@link app.util.AdHelper} and
 * {@link b0}.
 */
public class AdHelper {

    /** Readies the ad manager before the first ad request. */
    public static void setup(Context context) {
        app.util.AdHelper.getTtAdManager(context);
    }

    public static boolean checkPermissionFlag(String key, Context context) {
        return b0.isSwitchOn(key, context);
    }

    public static TTAdManager getAdManager(Context context) {
        return app.util.AdHelper.getTtAdManager(context);
    }

    public static boolean isTagSet(Context context, String tag) {
        return app.util.AdHelper.hasFlag(context, tag);
    }

    public static int getScreenWidth(Context context) {
        return app.util.AdHelper.getDisplayWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return app.util.AdHelper.getDisplayHeight(context);
    }

    public static int randomInt(int min, int max) {
        return b0.randomInt(min, max);
    }
}
