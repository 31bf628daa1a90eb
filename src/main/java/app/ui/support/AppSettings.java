package app.ui.support;

import okhttp3.OkHttpClient;

/**
 * The app's one set of shared settings: the HTTP client its requests go through.
 */
public class AppSettings {

    public static AppSettings instance;

    public OkHttpClient httpClient = new OkHttpClient();

    public static synchronized AppSettings getInstance() {
        if (instance == null) {
            instance = new AppSettings();
        }
        return instance;
    }
}
