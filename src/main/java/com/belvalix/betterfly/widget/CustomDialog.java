/*
 * A confirmation dialog with one hint line and two buttons whose text and click handlers the
 * caller sets. The constructor inflates the layout and looks up all three views, so the setters
 * work before show().
 */
package com.belvalix.betterfly.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.belvalix.betterfly.R;

/**
 * 确认对话框：一行提示和左右两个按钮，文字与点击处理由调用方给出
 */
public class CustomDialog extends Dialog {

    public TextView hintView;
    public Button leftButton;
    public Button rightButton;

    public CustomDialog(Context context) {
        super(context);
        // The content is set here rather than in onCreate, so the findViewById calls below already
        // find the views.
        setContentView(R.layout.dialog_custom);
        hintView = findViewById(R.id.custom_hint);
        leftButton = findViewById(R.id.custom_left);
        rightButton = findViewById(R.id.custom_right);
    }

    public void setHintText(String text) {
        hintView.setText(text);
    }

    public void setLeftButton(String text, View.OnClickListener listener) {
        leftButton.setText(text);
        leftButton.setOnClickListener(listener);
    }

    public void setRightButton(String text, View.OnClickListener listener) {
        rightButton.setText(text);
        rightButton.setOnClickListener(listener);
    }
}
