/*
 * Starts the web-page activity and the full-screen web player with the same intent, a title plus a
 * local asset URL, and checks the first load, pull-to-refresh, the request interceptor and the
 * offline error view. intent builds that intent for either screen class. The refresh listener is
 * not exposed, so the first test reads SwipeRefreshLayout's private listener field by reflection
 * and fires it the way a pull gesture would.
 */
package com.belvalix.betterfly.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebResourceResponse;
import android.webkit.WebViewClient;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Field;

/** The web page screen and the full-screen web player. */
@RunWith(RobolectricTestRunner.class)
public class OnlineWebTest {

    private static final String PAGE = "file:///android_asset/123.html";

    private static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("title", "在线播放").putExtra("url", PAGE);
    }

    @Test
    public void webActivityShowsItsPageAndRefreshes() throws Exception {
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent(WebActivity.class)).setup().get();
        assertEquals("在线播放", activity.getSupportActionBar().getTitle());
        ShadowWebView web = shadowOf(activity.webView);
        assertEquals(PAGE, web.getLastLoadedUrl());

        // Reflection depends on the field name inside SwipeRefreshLayout; a different name there
        // makes getDeclaredField throw NoSuchFieldException.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        web.performSuccessfulPageLoadClientCallbacks();
        // The spinner is switched on by hand so that the final assertion shows the page-finished
        // callback is what turned it off.
        activity.refreshLayout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(activity.refreshLayout)).onRefresh();
        shadowOf(Looper.getMainLooper()).idle();
        // the page loaded again and its end stops the spinner
        assertEquals(PAGE, web.getLastLoadedUrl());
        assertFalse(activity.refreshLayout.isRefreshing());
    }

    @Test
    public void fullScreenLoadsLocalPageBlocksAdsAndShowsErrorOffline() {
        FullScreenActivity activity = Robolectric.buildActivity(FullScreenActivity.class, intent(FullScreenActivity.class)).setup().get();
        ShadowWebView web = shadowOf(activity.webView);
        assertEquals(PAGE, web.getLastLoadedUrl());
        WebViewClient client = web.getWebViewClient();
        // Ad hosts are answered with an empty WebResourceResponse whose data is null; returning
        // null, as for the local video URL below, lets the WebView load the request itself.
        WebResourceResponse blocked = client.shouldInterceptRequest(activity.webView, "http://pagead2.googlesyndication.com/ads.js");
        assertNull(blocked.getData());
        assertNull(client.shouldInterceptRequest(activity.webView, "http://127.0.0.1:9/video.m3u8"));

        client.onPageFinished(activity.webView, PAGE);
        assertEquals(View.VISIBLE, activity.webView.getVisibility());
        assertEquals(View.GONE, activity.errorLayout.getVisibility());

        // Connectivity is read when a page finishes, so with no active network the same callback
        // hides the page and shows the error layout.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        client.onPageFinished(activity.webView, PAGE);
        assertEquals(View.GONE, activity.webView.getVisibility());
        assertEquals(View.VISIBLE, activity.errorLayout.getVisibility());

        // Retry hides the error view, shows the loading view and reloads the WebView exactly once.
        activity.retryLayout.performClick();
        assertEquals(View.GONE, activity.errorLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.loadingLayout.getVisibility());
        assertEquals(1, web.getReloadInvocations());
    }
}
