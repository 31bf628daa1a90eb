// Stand-in for the payment service (Alipay app payment), not the real SDK: no order leaves the
// device and nothing is charged. It answers unpaid; only a test's own call to setPaid makes it
// answer paid.
package lib.app.core.pay;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayService {
    private static boolean paid;

    public PayService(Activity activity) {
    }

    /** Tests only. */
    public static void setPaid(boolean value) {
        paid = value;
    }

    /** Blocks like the real payment call; answers the result map the callers read. */
    public Map<String, String> pay(String orderInfo) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", paid ? "9000" : "4000");
        result.put("result", "");
        result.put("memo", paid ? "" : "unpaid: payment service stand-in");
        return result;
    }
}
