package support.app.main.util;

import android.util.Log;

/**
 * Records to the system log what the user is not shown.
 */
public class LogUtil {

    public static void record(String message) {
        Log.w("LogUtil", message);
    }
}
