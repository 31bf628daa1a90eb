package lib.ext.core.base.helper;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import java.util.Calendar;

import app.ui.util.CheckUtil;
import support.app.main.util.LogUtil;

/**
 * The settings tab's payment helpers: the VIP expiry date, client id, payment record and flags.
 */
public class AdHelper {

    /** The date the VIP paid now ends, that many years from today. */
    public static String getExpireDate(int years) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, years);
        return CheckUtil.formatDate(calendar.getTimeInMillis());
    }

    public static String getClientId(Context context) {
        return app.common.support.lib.helper.AdHelper.getImei(context);
    }

    /**
     * Records the payment (product, price, client, amount) in the log: the payment service that
     * took it is a stand-in, so there is no server to report to.
     */
    public static void reportPayment(Activity activity, int product, String price, String clientId, double amount, Handler handler) {
        LogUtil.record("payment " + product + " " + price + " " + clientId + " " + amount);
    }

    public static boolean isEnabled(Context context, String tag) {
        return app.util.AdHelper.hasFlag(context, tag);
    }
}
