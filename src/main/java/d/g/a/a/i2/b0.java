package d.g.a.a.i2;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;

import java.io.File;
import java.util.Random;

import app.common.helper.AdHelper;

/**
 * The app's helpers: switches, sharing, installed apps, flags, sizes, speeds and
 * random scores.
 */
public class b0 {

    private static final Random random = new Random();

    public static void saveBoolean(String key, boolean value, Context context) {
        AdHelper.saveBoolean(key, value, context);
    }

    public static boolean getBoolean(String key, Context context) {
        return AdHelper.getBoolean(key, context);
    }

    /** The stored switch; true when it was never stored. */
    public static boolean isSwitchOn(String key, Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, true);
    }

    public static void shareFile(Activity activity, File file, String name) {
        app.common.util.AdHelper.shareFile(activity, file, name);
    }

    /** Whether the app of that package is installed. */
    public static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** A file size as text, such as "1.50MB". */
    public static String formatSize(long size) {
        String[] text = app.common.util.AdHelper.formatBytes(size);
        return text[0] + text[1];
    }

    public static boolean d(Context context, String tag) {
        return app.util.AdHelper.hasFlag(context, tag);
    }

    /** A speed in bytes per second as the value of the speed dials (0 to 100): Mbit/s. */
    public static float toMbps(long speed) {
        return speed * 8f / 1000000f;
    }

    /** A random whole number from min to max, both included. */
    public static int randomInt(int min, int max) {
        return min + random.nextInt(max - min + 1);
    }

    /**
     * The briefnessor of a host (activity, fragment, dialog): the class named after the host's
     * class plus "Briefnessor", bound on source.
     */
    public static com.hacknife.briefness.Briefnessor bindBriefnessor(Object host, Object source) {
        try {
            com.hacknife.briefness.Briefnessor briefnessor = (com.hacknife.briefness.Briefnessor) Class.forName(
                    host.getClass().getName() + "Briefnessor", true, host.getClass().getClassLoader())
                    .getDeclaredConstructor().newInstance();
            briefnessor.bind(host, source);
            return briefnessor;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
