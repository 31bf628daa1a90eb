/*
 * A paid-feature dialog whose five buttons share one caller listener. setOnClickListener wraps
 * that listener, so each button first runs it and then dismisses the dialog.
 */
package com.belvalix.betterfly.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.belvalix.betterfly.R;

/**
 * 付费提示对话框：好评或开通会员。每个调用方用其中它处理的按钮，一个点击监听器接收全部按钮；
 * 任一按钮在监听器处理后关闭对话框
 */
public class PayDialog extends Dialog {

    private static final int[] BUTTONS = {R.id.bt_upvote, R.id.bt_open_vip, R.id.bt_yes, R.id.bt_no,
            R.id.bt_cancel};

    public PayDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_pay);
    }

    public static PayDialog createDialog(Context context) {
        return new PayDialog(context);
    }

    public void setOnClickListener(final View.OnClickListener listener) {
        for (int id : BUTTONS) {
            // Each id must be present in the layout; a missing one makes findViewById return null
            // and this call throw.
            findViewById(id).setOnClickListener(v -> {
                listener.onClick(v);
                dismiss();
            });
        }
    }
}
