/*
 * Retries a failed page in the full-screen activity: it hides the error view, shows the loading
 * view, then reloads the activity's WebView.
 */
package app.ui.listener;

import android.view.View;

import com.belvalix.betterfly.view.FullScreenActivity;

public class FullScreenReloadListener implements View.OnClickListener {
    private final FullScreenActivity activity;

    public FullScreenReloadListener(FullScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.errorLayout.setVisibility(View.GONE);
        activity.loadingLayout.setVisibility(View.VISIBLE);
        activity.webView.reload();
    }
}
