/*
 * A privacy-policy dialog with agree and disagree buttons whose actions come from the caller. The
 * layout is inflated from layoutId in onCreate, so a subclass can swap it in its constructor, and
 * the buttons only exist after that. The click handlers read the listener fields at click time, so
 * the listeners may be set before or after show.
 */
package com.belvalix.betterfly.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.belvalix.betterfly.R;

/**
 * 隐私政策对话框：政策文字和"同意"/"不同意"两个按钮，点击处理由调用方给出
 */
public class PolicyDialog extends Dialog {

    /**
     * Null until onCreate runs.
     */
    public Button yesButton;
    public Button noButton;
    private onYesOnclickListener yesOnclickListener;
    private onNoOnclickListener noOnclickListener;
    /** 对话框的布局，须有 bt_yes、bt_no 两个按钮 */
    protected int layoutId = R.layout.dialog_policy;

    public PolicyDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId);
        // 只能通过按钮关闭
        setCancelable(false);
        yesButton = findViewById(R.id.bt_yes);
        noButton = findViewById(R.id.bt_no);
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set the button does nothing, and the dialog stays open because
                // it cannot be cancelled.
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesClick();
                }
            }
        });
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noOnclickListener != null) {
                    noOnclickListener.onNoClick();
                }
            }
        });
    }

    public void setYesOnclickListener(onYesOnclickListener listener) {
        yesOnclickListener = listener;
    }

    public void setNoOnclickListener(onNoOnclickListener listener) {
        noOnclickListener = listener;
    }

    public interface onYesOnclickListener {
        void onYesClick();
    }

    public interface onNoOnclickListener {
        void onNoClick();
    }
}
