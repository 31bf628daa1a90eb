package app.ui.util;

import com.ralvomex.allplayss.VApp;

import app.common.util.AdHelper;

/**
 * Short messages to the user, shown as toasts on the app's context.
 */
public class LogUtil {

    public static void toast(String text) {
        AdHelper.showToast(VApp.context, text);
    }

    public static void show(String text) {
        toast(text);
    }

    public static void info(String text) {
        toast(text);
    }

    public static void showTip(String text) {
        toast(text);
    }
}
