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
    public void onSample(final long bytes, final long totalBytes) {
                final String[] res = AdHelper.formatBytes(bytes);
                fragment.infoText2.setText(res[0] + res[1]);
                SpeedTestFragment.updateSpeed(fragment, bytes, res);
                final String[] totalRes = AdHelper.formatBytes(totalBytes);
                fragment.infoText3.setText(totalRes[0] + totalRes[1]);
    }

    @Override
    public void onResult(final long bytes, final long totalBytes) {

                final String[] res = AdHelper.formatBytes(bytes);
                fragment.infoText2.setText(res[0] + res[1]);
                SpeedTestFragment.updateSpeed(fragment, bytes, res);

                final String[] totalRes = AdHelper.formatBytes(totalBytes);
                fragment.infoText3.setText(totalRes[0] + totalRes[1]);


                fragment.progressBar.setVisibility(View.GONE);
                fragment.startButton.setVisibility(View.VISIBLE);

    }
}
