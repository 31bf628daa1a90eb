package shared.base.app.data;

import android.content.SharedPreferences;

/**
 * The home screen's name for the saved settings of {@link app.core.base.data.AppPrefs}, plus
 * the address the remote config is fetched from.
 */
public class AppPrefs {

    /** Preference key of the update (remote config) address. */
    public static final String UPDATE_URL = "update_url";

    public static SharedPreferences prefs;

    private final app.core.base.data.AppPrefs settings = new app.core.base.data.AppPrefs();

    public void setCode(String code) {
        settings.saveVipCode(code);
    }

    public void setValid(boolean valid) {
        settings.setVerified(valid);
    }

    public void setUpdateUrl(String url) {
        app.core.base.data.AppPrefs.store().edit().putString(UPDATE_URL, url).commit();
    }

    /** Points {@link #prefs} at the app's default preferences. */
    public void load() {
        prefs = app.core.base.data.AppPrefs.store();
    }
}
