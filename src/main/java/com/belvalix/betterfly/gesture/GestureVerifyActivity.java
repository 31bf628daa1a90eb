/*
 * Reuses the setup screen and layout, but compares each drawing with the pattern saved under
 * KEY_GESTURE, finishing with RESULT_OK on a match and asking for a redraw otherwise.
 */
package com.belvalix.betterfly.gesture;

import android.preference.PreferenceManager;

/**
 * 验证手势密码：界面同设置页；与保存的手势一致时结果为 RESULT_OK，否则提示重绘
 */
public class GestureVerifyActivity extends GestureEditActivity {

    @Override
    public void onGesture(String code) {
        String saved = PreferenceManager.getDefaultSharedPreferences(this)
                .getString(KEY_GESTURE, null);
        if (code.equals(saved)) {
            setResult(RESULT_OK);
            finish();
        } else {
            hintView.setText("手势密码错误，请重新绘制");
        }
    }
}
