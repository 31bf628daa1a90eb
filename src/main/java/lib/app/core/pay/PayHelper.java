/*
 * Turns an amount into an order string, runs the blocking pay call on a new thread and posts its
 * result to the handler as a what=1 message with the price in the message's data. One PayService,
 * made from the constructor's activity, serves every pay call.
 */
package lib.app.core.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

/**
 * 支付助手：按金额下单，在后台线程调用支付服务（支付会阻塞，不能在主线程），
 * 结果以 what=1 发给 handler：obj 为 resultStatus/result/memo 的结果表，data 中带 "price"。
 */
public class PayHelper {
    private final PayService service;

    public PayHelper(Activity activity) {
        service = new PayService(activity);
    }

    public void pay(Activity activity, final double amount, final Handler handler) {
        // An amount of 6.0 gives "subject=VIP&total_amount=6.0".
        final String orderInfo = "subject=VIP&total_amount=" + amount;
        new Thread(new Runnable() {
            @Override
            public void run() {
                Message message = handler.obtainMessage(1, service.pay(orderInfo));
                // getData creates the bundle if the message has none; the price goes as
                // String.valueOf(amount), so 6.0 becomes "6.0".
                message.getData().putString("price", String.valueOf(amount));
                handler.sendMessage(message);
            }
        }).start();
    }
}
