package app.common.support.lib.helper;

import android.content.Context;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;

import java.io.IOException;

import app.ui.support.AppSettings;
import d.g.a.a.i2.b0;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import shared.base.app.data.AppPrefs;

/**
 * Device id, the remote config fetch, and the drawer screen's names for the flags and switches.
 */
public class AdHelper {

    /** The device's id (Android id); "" when the device has none. */
    public static String getImei(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * Fetches the remote config from the update address that is set (none set: nothing is
     * fetched) off the main thread, and posts it to the handler as message 111. A failed fetch
     * posts nothing.
     */
    public static void checkUpdate(Context context, final Handler handler) {
        String url = PreferenceManager.getDefaultSharedPreferences(context).getString(AppPrefs.UPDATE_URL, "");
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            return;
        }
        AppSettings.getInstance().httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if (response.isSuccessful()) {
                        handler.obtainMessage(111, response.body().string()).sendToTarget();
                    }
                } finally {
                    response.close();
                }
            }
        });
    }

    public static boolean hasFlag(Context context, String tag) {
        return app.util.AdHelper.hasFlag(context, tag);
    }

    public static boolean getFlag(String key, Context context) {
        return b0.isSwitchOn(key, context);
    }

    public static void putFlag(String key, boolean value, Context context) {
        app.common.helper.AdHelper.saveBoolean(key, value, context);
    }
}
