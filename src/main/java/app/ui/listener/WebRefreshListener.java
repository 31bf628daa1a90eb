/*
 * Pull-to-refresh handler for WebActivity that reloads the page by passing the WebView's current
 * URL back to loadUrl.
 */
package app.ui.listener;

import android.webkit.WebView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belvalix.betterfly.view.WebActivity;

public class WebRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final WebActivity activity;

    public WebRefreshListener(WebActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onRefresh() {
        WebView webView = activity.webView;
        webView.loadUrl(webView.getUrl());
    }
}
