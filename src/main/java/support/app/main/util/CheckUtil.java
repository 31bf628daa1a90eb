package support.app.main.util;

/**
 * The welcome-back splash's name for the VIP-code check of {@link app.core.base.util.CheckUtil}.
 */
public class CheckUtil {

    public static String getSource() {
        return app.core.base.util.CheckUtil.getKey();
    }

    public static boolean matches(String source, String code) {
        return app.core.base.util.CheckUtil.verify(source, code);
    }
}
