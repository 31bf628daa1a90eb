package com.belvalix.betterfly.gesture;

import android.app.Activity;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.belvalix.betterfly.R;

/**
 * 验证手势密码：与保存的手势一致时结果为 RESULT_OK，否则提示重绘
 */
public class GestureVerifyActivity extends Activity implements GestureLockView.OnGestureListener {

    public TextView hintView;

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
        String saved = PreferenceManager.getDefaultSharedPreferences(this)
                .getString(GestureEditActivity.KEY_GESTURE, null);
        if (code.equals(saved)) {
            setResult(RESULT_OK);
            finish();
        } else {
            hintView.setText("手势密码错误，请重新绘制");
        }
    }
}
