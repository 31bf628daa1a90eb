package shared.base.app.util;

/**
 * The home screen's name for the VIP-code check of {@link app.core.base.util.CheckUtil}.
 */
public class CheckUtil {

    public static String getKey() {
        return app.core.base.util.CheckUtil.getKey();
    }

    public static boolean verify(String key, String code) {
        return app.core.base.util.CheckUtil.verify(key, code);
    }
}
