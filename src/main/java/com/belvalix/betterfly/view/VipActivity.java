/*
 * Sells a membership through PayHelper. Tapping the pay button passes price and payHandler to
 * PayHelper.pay. The result arrives as a message on the main-thread handler, with what 1 and a
 * payment result map in obj. A resultStatus of "9000" stores "isvip" as true, sets RESULT_OK and
 * closes the screen; anything else only logs a failure and leaves the screen open for another try.
 */
package com.belvalix.betterfly.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;

import com.belvalix.betterfly.R;

import lib.app.core.pay.PayHelper;
import lib.app.core.util.LogUtil;

import java.util.Map;

/**
 * 会员购买页：通过 PayHelper 支付，成功后保存 "isvip" 并返回 RESULT_OK
 */
public class VipActivity extends BasicActivity {
    /**
     * Amount sent with each payment request.
     */
    public double price = 9.99;

    public Handler payHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            // Messages with any other what are ignored.
            if (message.what != 1) {
                return;
            }
            Map payResult = (Map) message.obj;
            // "9000" is the success status of the payment result
            if (payResult != null && TextUtils.equals((String) payResult.get("resultStatus"), "9000")) {
                PreferenceManager.getDefaultSharedPreferences(VipActivity.this).edit().putBoolean("isvip", true).commit();
                LogUtil.show("支付宝支付成功!");
                setResult(RESULT_OK);
                finish();
            } else {
                LogUtil.show("支付宝支付异常!");
            }
        }
    };

    @Override
    public void initView() {
        setContentView(R.layout.activity_vip);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("开通会员");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.vip_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new PayHelper(VipActivity.this).pay(VipActivity.this, price, payHandler);
            }
        });
    }
}
