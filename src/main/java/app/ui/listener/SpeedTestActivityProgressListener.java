/*
 * Writes speed-test progress straight into SpeedTestActivity's views. Each sample formats the
 * overall and segment speeds with AdHelper.formatBytes and passes the overall speed and its text
 * to SpeedTestActivity.updateSpeed. The final result does the same, then swaps the progress bar
 * back for the start button.
 */
package app.ui.listener;

import android.view.View;

import app.common.util.AdHelper;
import app.preload.callback.ProgressCallback;
import com.belvalix.betterfly.view.SpeedTestActivity;

public class SpeedTestActivityProgressListener implements ProgressCallback {
    private final SpeedTestActivity activity;

    public SpeedTestActivityProgressListener(SpeedTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSample(final long speed, final long speedSegment) {
                // The first two entries of the formatted array are joined for display. The views
                // are set directly, with no thread switch, so this callback has to arrive on the
                // main thread.
                final String[] speedText = AdHelper.formatBytes(speed);
                activity.infoText2.setText(speedText[0] + speedText[1]);
                SpeedTestActivity.updateSpeed(activity, speed, speedText);
                final String[] segmentText = AdHelper.formatBytes(speedSegment);
                activity.infoText3.setText(segmentText[0] + segmentText[1]);
    }

    @Override
    public void onResult(final long speed, final long speedSegment) {
                final String[] speedText = AdHelper.formatBytes(speed);
                activity.infoText2.setText(speedText[0] + speedText[1]);
                SpeedTestActivity.updateSpeed(activity, speed, speedText);

                final String[] segmentText = AdHelper.formatBytes(speedSegment);
                activity.infoText3.setText(segmentText[0] + segmentText[1]);

                activity.progressBar.setVisibility(View.GONE);
                activity.startButton.setVisibility(View.VISIBLE);
    }
}
