/*
 * Shows a web page full screen in an X5WebView built in code, loading the "url" extra from the
 * starting intent. An inner WebViewClient switches between a loading panel, the page and an error
 * panel. After each page loads it injects a script that hides page elements, and it answers some
 * requests with an empty response. Back steps through web history before closing, a new intent
 * with a data URI loads that URI, the page is reloaded on stop, and the view is destroyed with the
 * activity.
 */
package com.belvalix.betterfly.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.belvalix.betterfly.R;
import com.belvalix.betterfly.util.X5WebView;

import app.util.AdHelper;
import app.ui.listener.DownloadPromptListener;
import app.ui.listener.FullScreenChromeClient;
import app.ui.listener.FullScreenReloadListener;

/**
 * 全屏视频
 */
public class FullScreenActivity extends Activity {

    public LinearLayout loadingLayout;
    public ViewGroup webContainer;
    public LinearLayout errorLayout;
    public RelativeLayout retryLayout;
    public X5WebView webView;
    public String url;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The fullscreen flag is set on the window before the layout is inflated.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_full_screen);
        url = getIntent().getStringExtra("url");

        webContainer = findViewById(R.id.web_container);
        // The web view is created with this activity and no attribute set, then added to
        // web_container so it fills it in both directions.
        webView = new X5WebView(FullScreenActivity.this, null);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        webContainer.addView(webView, params);

        loadingLayout = findViewById(R.id.loading_layout);
        errorLayout = findViewById(R.id.error_layout);
        retryLayout = findViewById(R.id.retry_layout);
        Toast.makeText(this, "如果不能播放，请尝试切换线路4，线路3，线路2等", Toast.LENGTH_LONG).show();
        // The error panel starts hidden; onPageFinished shows it again only when there is no
        // network.
        errorLayout.setVisibility(View.GONE);

        WebSettings webSettings = webView.getSettings();
        webSettings.setAllowFileAccess(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);// 设置排版引擎
        webSettings.setSupportZoom(true);// 支持缩放
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);

        webSettings.setSupportMultipleWindows(false);
        webSettings.setDomStorageEnabled(true);
        // JavaScript must be on for the element-hiding script that onPageFinished runs through
        // javascript: URLs.
        webSettings.setJavaScriptEnabled(true);

        webSettings.setGeolocationEnabled(true);

        // Database and geolocation data go into app-private directories named databases and
        // geolocation.
        webSettings.setDatabasePath(this.getDir("databases", Context.MODE_PRIVATE).getPath());
        webSettings.setGeolocationDatabasePath(this.getDir("geolocation", Context.MODE_PRIVATE).getPath());

        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);

        webView.setWebChromeClient(new FullScreenChromeClient(FullScreenActivity.this));
        webView.setDownloadListener(new DownloadPromptListener(FullScreenActivity.this));
        // The client keeps the starting url, so shouldInterceptRequest can let through any request
        // that contains it.
        webView.setWebViewClient(new AdBlockWebViewClient(FullScreenActivity.this, url));
        // 加载播放 要播放的视频
        webView.loadUrl(url);
        retryLayout.setOnClickListener(new FullScreenReloadListener(FullScreenActivity.this));
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Only the intent's data URI is used here; a "url" extra on a new intent is ignored.
        if (intent != null && webView != null && intent.getData() != null) {
            webView.loadUrl(intent.getData().toString());
        }
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stopping reloads the page, so on return it is fetched again rather than left where it
        // was.
        webView.reload();
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }

    static {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public class AdBlockWebViewClient extends WebViewClient {

        public String playUrl;
        public Context context;


        public AdBlockWebViewClient(Context context, String url) {
            this.context = context;
            this.playUrl = url;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            //广告拦截
            String[] adUrls = context.getResources().getStringArray(R.array.ad_urls);

            // Each entry of R.array.ad_urls is used as a CSS class name. With two entries, the
            // script declares adDiv0 and adDiv1 and sets display to none on every element of each
            // class.
            String adBlockJs = "javascript:function hideAdByClassName() {";
            //拼接数据
            for (int i = 0; i < adUrls.length; i++) {
                adBlockJs += "var adDiv" + i + "= document.getElementsByClassName('" + adUrls[i] + "');";
                adBlockJs += "if(adDiv" + i + " != null){var x; for (x = 0; x < adDiv" + i + ".length; x++) {adDiv" + i + "[x].style.display='none';}}";
            }
            // 隐藏最后一个"友情链接"区块
            adBlockJs += "var sectionEms = document.getElementsByTagName(\"section\");";
            // Takes the last section element on the page and hides it when the inner HTML of its
            // first b tag equals the link label.
            adBlockJs += "if(sectionEms!=null){var sectionEm = sectionEms[sectionEms.length-1];";
            adBlockJs += "if(sectionEm.getElementsByTagName(\"b\")[0].innerHTML==\"友情链接：\"){sectionEm.style.display='none';}}";
            adBlockJs += "}";

            // The first load defines hideAdByClassName in the page and the second calls it, so the
            // two must run in this order.
            view.loadUrl(adBlockJs);
            view.loadUrl("javascript:hideAdByClassName();");
            try {
                Thread.sleep(300);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // After the script runs, the loading panel is hidden and the network check shows
            // either the page or the error panel.
            loadingLayout.setVisibility(View.GONE);
            if (AdHelper.isNetworkConnected(FullScreenActivity.this)) {
                errorLayout.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
            } else {
                errorLayout.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
            }

        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
            // Each navigation hides the web view and shows the loading panel until onPageFinished
            // decides what to show.
            FullScreenActivity.this.webView.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.VISIBLE);
            super.onPageStarted(webView, url, bitmap);
        }

        @SuppressLint("NewApi")
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            String lowerUrl = url.toLowerCase();//转小写
            if (lowerUrl.contains("ggs/float-bottom-gg.js")) {
                // An empty WebResourceResponse, with null type, encoding and data, is returned
                // instead of this script.
                return new WebResourceResponse(null, null, null);
            }
            // The lowercased request is matched against the lowercased playUrl.
            if (!lowerUrl.contains(playUrl.toLowerCase())) {
                //网页广告拦截
                if (AdHelper.isAdUrl(context, lowerUrl)) {
                    // For example, if the starting url is P, a request for P followed by any path
                    // contains it and is never checked by isAdUrl, while requests to other
                    // addresses are checked.
                    return new WebResourceResponse(null, null, null);
                }
            }
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            return super.shouldOverrideUrlLoading(webView, url);
        }
    }
}
