/*
 * Writes speed-test progress straight into SpeedTestFragment's views. Each sample formats the
 * overall and segment speeds with AdHelper.formatBytes and passes the overall speed and its text
 * to SpeedTestFragment.updateSpeed. The final result repeats these steps and then restores the
 * start button.
 */
package app.ui.listener;

import android.view.View;

import app.common.util.AdHelper;
import app.preload.callback.ProgressCallback;
import com.belvalix.betterfly.view.SpeedTestFragment;

public class SpeedTestFragmentProgressListener implements ProgressCallback {
    private final SpeedTestFragment fragment;

    public SpeedTestFragmentProgressListener(SpeedTestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSample(final long speed, final long speedSegment) {
                // The first two entries of each formatted array are joined into one label. No
                // thread switch happens here, so the caller has to deliver samples on the main
                // thread.
                final String[] speedText = AdHelper.formatBytes(speed);
                fragment.infoText2.setText(speedText[0] + speedText[1]);
                SpeedTestFragment.updateSpeed(fragment, speed, speedText);
                final String[] segmentText = AdHelper.formatBytes(speedSegment);
                fragment.infoText3.setText(segmentText[0] + segmentText[1]);
    }

    @Override
    public void onResult(final long speed, final long speedSegment) {

                final String[] speedText = AdHelper.formatBytes(speed);
                fragment.infoText2.setText(speedText[0] + speedText[1]);
                SpeedTestFragment.updateSpeed(fragment, speed, speedText);

                final String[] segmentText = AdHelper.formatBytes(speedSegment);
                fragment.infoText3.setText(segmentText[0] + segmentText[1]);


                // Only the final result hides the progress bar and shows the start button; samples
                // never change their visibility.
                fragment.progressBar.setVisibility(View.GONE);
                fragment.startButton.setVisibility(View.VISIBLE);

    }
}
