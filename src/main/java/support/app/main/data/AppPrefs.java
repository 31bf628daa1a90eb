/*
 * Wraps one app.core.base.data.AppPrefs per instance and forwards to it: a checked code is saved
 * as the VIP code, the checked flag as the verified flag, and config JSON as it is.
 */
package support.app.main.data;

import android.content.SharedPreferences;

/**
 * The welcome-back splash's name for the saved settings of {@link app.core.base.data.AppPrefs}.
 */
public class AppPrefs {

    public static SharedPreferences sharedPrefs;

    private final app.core.base.data.AppPrefs settings = new app.core.base.data.AppPrefs();

    public void saveCheckValue(String code) {
        settings.saveVipCode(code);
    }

    public void setChecked(boolean checked) {
        settings.setVerified(checked);
    }

    public void saveConfig(String json) {
        settings.saveConfig(json);
    }
}
