/*
 * Puts each text result from the StringCallback into the fragment's first info line, replacing its
 * text; the view is set directly, so the call must come on the main thread.
 */
package app.ui.listener;

import app.preload.callback.StringCallback;
import com.belvalix.betterfly.view.SpeedTestFragment;

public class SpeedTestFragmentTextListener implements StringCallback {
    private final SpeedTestFragment fragment;

    public SpeedTestFragmentTextListener(SpeedTestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(final String result) {
                fragment.infoText1.setText(result);
    }

}
