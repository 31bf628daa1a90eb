package lib.app.core.prefs;

import android.content.SharedPreferences;

/**
 * The app's default preferences, as its callers assign them.
 */
public class AppPrefs {

    public static SharedPreferences prefs;
}
