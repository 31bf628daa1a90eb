/*
 * Lets callers schedule or cancel a timeout without first checking that the handler exists; a null
 * handler makes both calls do nothing.
 */
package app.preload.util;

import android.os.Handler;

/**
 * Null-safe shortcuts for the preloader's timeout messages.
 */
public class HandlerUtils {

    public static void sendEmptyMessageDelayed(Handler handler, int what, long delayMillis) {
        if (handler != null) {
            handler.sendEmptyMessageDelayed(what, delayMillis);
        }
    }

    public static void removeMessages(Handler handler, int what) {
        if (handler != null) {
            handler.removeMessages(what);
        }
    }
}
