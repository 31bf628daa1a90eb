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
    public void onSample(final long bytes, final long totalBytes) {
                final String[] res = AdHelper.formatBytes(bytes);
                activity.infoText2.setText(res[0] + res[1]);
                SpeedTestActivity.updateSpeed(activity, bytes, res);
                final String[] totalRes = AdHelper.formatBytes(totalBytes);
                activity.infoText3.setText(totalRes[0] + totalRes[1]);
    }

    @Override
    public void onResult(final long bytes, final long totalBytes) {
                final String[] res = AdHelper.formatBytes(bytes);
                activity.infoText2.setText(res[0] + res[1]);
                SpeedTestActivity.updateSpeed(activity, bytes, res);

                final String[] totalRes = AdHelper.formatBytes(totalBytes);
                activity.infoText3.setText(totalRes[0] + totalRes[1]);

                activity.progressBar.setVisibility(View.GONE);
                activity.startButton.setVisibility(View.VISIBLE);
    }
}
