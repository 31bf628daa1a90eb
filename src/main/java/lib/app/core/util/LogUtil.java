package lib.app.core.util;

/**
 * The settings tab's name for the messages of {@link app.ui.util.LogUtil}.
 */
public class LogUtil {

    public static void show(String text) {
        app.ui.util.LogUtil.toast(text);
    }
}
