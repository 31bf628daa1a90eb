/*
 * Shows a web page whose title and address come from the starting intent's "title" and "url"
 * extras. initView binds the views, initData configures the WebView and loads the page, and
 * initListener attaches pull-to-refresh through WebRefreshListener. onPageFinished stops the
 * refresh spinner after each load.
 */
package com.belvalix.betterfly.view;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralvomex.allplayss.R;

import app.ui.listener.WebRefreshListener;

/**
 * 网页界面：标题取 "title"，打开 "url"；下拉刷新重新加载当前页
 */
public class WebActivity extends BasicActivity {

    public WebView webView;
    public SwipeRefreshLayout refreshLayout;

    @Override
    public void initView() {
        setContentView(R.layout.activity_web);
        getSupportActionBar().setTitle(getIntent().getStringExtra("title"));
        webView = findViewById(R.id.web_view);
        refreshLayout = findViewById(R.id.refresh_layout);
    }

    @Override
    public void initData() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                refreshLayout.setRefreshing(false);
            }
        });
        String url = getIntent().getStringExtra("url");
        // Without a url extra nothing is loaded, and the page stays blank.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void initListener() {
        refreshLayout.setOnRefreshListener(new WebRefreshListener(this));
    }
}
