package app.core.base.util;

import android.text.TextUtils;

/**
 * The VIP-code check. No key ships with the app, so every code is refused.
 */
public class CheckUtil {

    /** The key codes are checked against: none ships. */
    public static String getKey() {
        return null;
    }

    /** A code passes only against a key, when it is that key's code. */
    public static boolean verify(String key, String code) {
        return !TextUtils.isEmpty(key) && key.equals(code);
    }
}
