/*
 * Sets a gesture password by asking for the same pattern twice. GestureLockView hands each
 * finished drawing to onGesture, and firstCode holds the first valid drawing until a second one
 * confirms or discards it. A confirmed code goes into the default SharedPreferences under
 * KEY_GESTURE, which GestureVerifyActivity reads back, and the screen closes with RESULT_OK.
 */
package com.belvalix.betterfly.gesture;

import android.app.Activity;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.belvalix.betterfly.R;

import d.g.a.a.i2.b0;

/**
 * 设置手势密码：绘制两次且一致后保存，"is_pref_setted_key" 记为 true，结果为 RESULT_OK
 */
public class GestureEditActivity extends Activity implements GestureLockView.OnGestureListener {

    public static final String KEY_GESTURE = "gesture_password";
    public TextView hintView;
    /** The first drawing, waiting for its confirmation; null before it. */
    public String firstCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gesture);
        hintView = findViewById(R.id.gesture_hint);
        hintView.setText("请绘制手势密码");
        ((GestureLockView) findViewById(R.id.gesture_view)).setOnGestureListener(this);
    }

    @Override
    public void onGesture(String code) {
        // A code shorter than four points is rejected without touching firstCode, so a pending
        // first drawing survives a too-short retry.
        if (code.length() < 4) {
            hintView.setText("至少连接4个点，请重新绘制");
        } else if (firstCode == null) {
            firstCode = code;
            hintView.setText("请再次绘制手势密码");
        } else if (!firstCode.equals(code)) {
            // A mismatch drops the first drawing, so the user starts again from the first step.
            firstCode = null;
            hintView.setText("两次绘制不一致，请重新绘制");
        } else {
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString(KEY_GESTURE, code).commit();
            b0.saveBoolean("is_pref_setted_key", true, this);
            setResult(RESULT_OK);
            finish();
        }
    }
}
