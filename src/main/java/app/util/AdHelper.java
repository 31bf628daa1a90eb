package app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.ralvomex.allplayss.R;

import org.json.JSONObject;

import java.util.List;

import app.core.base.data.AppPrefs;
import app.ui.support.AdFragmentHost;

/**
 * Back handling of fragments, the free/VIP flags of the saved remote config, display size,
 * network state, ad manager and web ad filter.
 */
public class AdHelper {

    public static TTAdManager ttAdManager;

    /**
     * Offers the back press to the shown fragments of the manager, last added first; true when
     * one of them (an {@link AdFragmentHost}) consumed it.
     */
    public static boolean handleBackPressed(FragmentManager fragmentManager) {
        List<Fragment> fragments = fragmentManager.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment instanceof AdFragmentHost && fragment.isAdded() && !fragment.isHidden()
                    && ((AdFragmentHost) fragment).onBackPressed()) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when the remote config saved from message 111 (a JSON object) sets the tag to true.
     * No saved config, or one that does not name the tag, sets no flag.
     */
    public static boolean hasFlag(Context context, String tag) {
        String config = PreferenceManager.getDefaultSharedPreferences(context).getString(AppPrefs.CONFIG, "");
        if (TextUtils.isEmpty(config)) {
            return false;
        }
        try {
            return new JSONObject(config).optBoolean(tag, false);
        } catch (Exception e) {
            return false;
        }
    }

    public static int getDisplayWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getDisplayHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** The one Pangle ad manager of the app, made on first use. */
    public static TTAdManager getTtAdManager(Context context) {
        if (ttAdManager == null) {
            ttAdManager = new TTAdManager();
        }
        return ttAdManager;
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** True when the (lower-cased) url holds one of the entries of the ad list, array ad_urls. */
    public static boolean isAdUrl(Context context, String url) {
        for (String ad : context.getResources().getStringArray(R.array.ad_urls)) {
            if (!TextUtils.isEmpty(ad) && url.contains(ad.toLowerCase())) {
                return true;
            }
        }
        return false;
    }
}
