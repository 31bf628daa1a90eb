/*
 * Shows the movie site in a WebView inside a fragment. newInstance stores a category and a url in
 * the arguments, and once initView has bound the view, initData turns them into a page address
 * through pageUrl. Links open in the same WebView, so the back key can walk its history before the
 * base fragment handles it.
 */
package com.belvalix.betterfly.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ralvomex.allplayss.R;

/**
 * 影视网页：按分类（首页 100、会员福利 20 等）显示目录页，或给定的网址，或关键词的搜索页（11）；
 * 返回键先在网页历史里后退
 */
public class MovFragment extends BaseFragment {

    /** 目录网站的地址，分类页和搜索页都在它下面 */
    public static String baseUrl = "http://movie.example/";

    public WebView webView;
    /** 有待处理的后退；抽屉主界面自己后退网页时把它清掉 */
    public boolean pendingBack;

    public static MovFragment newInstance(int category, String url) {
        MovFragment fragment = new MovFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("category", category);
        bundle.putString("url", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 分类 11 时 url 是关键词，打开搜索页；否则有网址就打开网址，没有就打开分类页
     */
    private static String pageUrl(int category, String url) {
        if (category == 11) {
            // The keyword is percent-encoded so that spaces and reserved characters stay inside
            // the query; "a b" becomes search?wd=a%20b.
            return baseUrl + "search?wd=" + Uri.encode(url);
        }
        // An empty url counts as none; category 20 with no url opens baseUrl + "type/20".
        return TextUtils.isEmpty(url) ? baseUrl + "type/" + category : url;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mov;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        webView = view.findViewById(R.id.web_view);
    }

    @Override
    public void initData() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // 链接在本页面里打开，才有历史可退
        webView.setWebViewClient(new WebViewClient());
        // Reads the arguments set by newInstance, so the fragment must be created through it.
        webView.loadUrl(pageUrl(getArguments().getInt("category"), getArguments().getString("url")));
    }

    @Override
    public boolean onBackPressed() {
        // webView is null before initView runs; the check then falls through to the base handling.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onBackPressed();
    }

    public static void rateApp(MovFragment fragment) {
        // Builds a market: link from the host activity's package name, so the fragment must be
        // attached when this is called.
        Uri uri = Uri.parse("market://details?id=" + fragment.getActivity().getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        fragment.startActivity(intent);
    }
}
