/*
 * Puts each text result from the StringCallback into the activity's first info line, replacing
 * what it held; it must be called on the main thread because it sets the view directly.
 */
package app.ui.listener;

import app.preload.callback.StringCallback;
import com.belvalix.betterfly.view.SpeedTestActivity;

public class SpeedTestActivityTextListener implements StringCallback {
    private final SpeedTestActivity activity;

    public SpeedTestActivityTextListener(SpeedTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(final String result) {
                activity.infoText1.setText(result);
    }
}
