/*
 * A disclaimer dialog built on PolicyDialog, with its own layout and button labels given by the
 * caller. The setters only store the labels, and onCreate applies them once the buttons exist.
 */
package com.belvalix.betterfly.widget;

import android.content.Context;
import android.os.Bundle;

import com.belvalix.betterfly.R;

/**
 * 免责声明对话框：声明文字和两个按钮，按钮的文字与点击处理由调用方给出；其余同 PolicyDialog
 */
public class DutyDialog extends PolicyDialog {

    private String yesText;
    private String noText;

    public DutyDialog(Context context) {
        super(context);
        // Must be set before PolicyDialog.onCreate inflates layoutId.
        layoutId = R.layout.dialog_duty;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null label keeps the text from the layout.
        if (yesText != null) {
            yesButton.setText(yesText);
        }
        if (noText != null) {
            noButton.setText(noText);
        }
    }

    public void setYesOnclickListener(String text, onYesOnclickListener listener) {
        yesText = text;
        setYesOnclickListener(listener);
    }

    public void setNoOnclickListener(String text, onNoOnclickListener listener) {
        noText = text;
        setNoOnclickListener(listener);
    }
}
