package app.core.base.data;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.ralvomex.allplayss.VApp;

/**
 * The app's saved settings in its default preferences: the remote config (message 111), the
 * bound VIP code and whether it was verified.
 */
public class AppPrefs {

    /** Preference key of the remote config, read by the free/VIP flags. */
    public static final String CONFIG = "remote_config";

    public static SharedPreferences prefs;

    public static SharedPreferences store() {
        return PreferenceManager.getDefaultSharedPreferences(VApp.context);
    }

    public void saveConfig(String json) {
        store().edit().putString(CONFIG, json).commit();
    }

    public void saveVipCode(String code) {
        store().edit().putString("vipcode", code).commit();
    }

    public String getVipCode() {
        return store().getString("vipcode", "");
    }

    public void setVerified(boolean verified) {
        store().edit().putBoolean("vipcode_verified", verified).commit();
    }

    public boolean isVerified() {
        return store().getBoolean("vipcode_verified", false);
    }
}
