/*
 * Lets the user enter a video address and play it in an embedded player, with an ad banner, an
 * interstitial on each parse tap, and a web view that hides listed page elements after each load.
 * initData wires the parse button: each tap trims the input, swaps one known sample stream for a
 * playable file, and then calls playUrl, which counts plays in parseCount and starts jzvdPlayer.
 * Once parseCount reaches 3 and the app has not been rated, a non-VIP user may get a PayDialog
 * instead of playback. rateApp lifts that gate by writing has_score to the shared config
 * preferences. The lifecycle and back-press methods forward to both player libraries, so playback
 * pauses, resumes and leaves full screen along with the fragment.
 */
package com.belvalix.betterfly.view;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;
import com.belvalix.betterfly.CustomMedia.JZMediaExo;
import com.belvalix.betterfly.CustomMedia.MyJzvdStd;
import com.belvalix.betterfly.widget.PayDialog;
import com.ralvomex.allplayss.R;
import com.ralvomex.allplayss.VApp;
import com.ralvomex.allplayss.widgets.RippleButton;

import d.g.a.a.i2.b0;
import app.lib.core.config.AppPrefs;
import app.ui.listener.OnLinePayListener;

import cn.jzvd.Jzvd;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class OnLineFragment extends BaseFragment {

    public EditText urlInput;
    public String inputUrl;
    public String lastUrl;
    public JCVideoPlayerStandard standardPlayer;
    public MyJzvdStd jzvdPlayer;
    public ViewGroup snackbarParent;
    public TextView disclaimerView;
    public RippleButton parseButton;
    /**
     * Cached copy of has_score from the config preferences; while it is true, every parse tap
     * plays at once without reaching the gate.
     */
    public boolean hasScored;
    public Context context;
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    public WebView webView;
    public String homeUrl;
    public ViewGroup bannerContainer;
    /**
     * Play counter that the parse listener compares with 3. initData resets it to 0 or 1, and
     * playUrl raises it once per call.
     */
    public int parseCount = 1;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_online;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        context = getActivity();
        webView = view.findViewById(R.id.view);
        parseButton = view.findViewById(R.id.confirm_button);
        RippleButton history_button = view.findViewById(R.id.history_button);
        disclaimerView = view.findViewById(R.id.declare_view);
        urlInput = view.findViewById(R.id.input_view);
        snackbarParent = view.findViewById(R.id.main_content);
        bannerContainer = view.findViewById(R.id.banner_container);
        standardPlayer = view.findViewById(R.id.standard_player);
        standardPlayer.setVisibility(View.GONE);
        jzvdPlayer = view.findViewById(R.id.jz_std);
        jzvdPlayer.setVisibility(View.GONE);
        // Stops the soft keyboard from opening by itself when the screen appears.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    @Override
    public void initData() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setBuiltInZoomControls(true);
        settings.setBuiltInZoomControls(false);
        settings.setJavaScriptEnabled(true);
        // Wide viewport together with overview mode lays a page out at its declared width and
        // zooms out to fit the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        homeUrl = "file:///android_asset/123.html";
        // The client copies followed links into urlInput and runs the element-hiding script after
        // each page finishes loading.
        webView.setWebViewClient(new AdBlockWebViewClient(getActivity(), homeUrl));
        webView.setVisibility(View.GONE);

        // This uses the same config file and has_score key as ParseFragment, so a rating made in
        // either fragment is seen by the other the next time it reads the key.
        prefs = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        hasScored = prefs.getBoolean("has_score", false);

        // The starting value sets how many plays come before the gate. Starting at 1, the first
        // two plays raise it to 3, so the third tap is checked; starting at 0, the fourth tap is.
        if (b0.d(VApp.appContext, "is_has_one_choice_tag")) {
            parseCount = 0;
        } else {
            parseCount = 1;
        }

            disclaimerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), WebActivity.class);
                    intent.putExtra("title", "用户协议和免责声明");
                    intent.putExtra("url", "file:///android_asset/duty.html");
                    startActivity(intent);
                }
            });


        parseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The interstitial is requested before the input is read, so a tap with empty
                // input also triggers it.
                loadInterstitialAd();
                inputUrl = urlInput.getText().toString().trim();
                // the sample stream address is swapped for a playable sample file
                if (inputUrl.equals("rtsp://184.72.239.149/vod/mp4://BigBuckBunny_175k.mov")) {
                    if (b0.d(VApp.appContext, "is_yb_enable_tag")) {
                        inputUrl = "https://download.blender.org/peach/bigbuckbunny_movies/BigBuckBunny_640x360.m4v";
                    } else {
                        inputUrl = "http://videohost.example/BigBuckBunny_640x360.m4v";
                    }
                    lastUrl = "rtsp://184.72.239.149/vod/mp4://BigBuckBunny_175k.mov";
                }

                // Empty input only shows a toast, so this listener never passes an empty string to
                // playUrl.
                if (TextUtils.isEmpty(inputUrl)) {
                    Toast.makeText(context, "请输入网址", Toast.LENGTH_LONG).show();
                } else {
                    if (!hasScored) {
                        String videoUrl = inputUrl;
                        // Below 3 plays the address plays straight away; the VIP check below runs
                        // only once that count is reached.
                        if (parseCount >= 3) {
                            // AppPrefs.sharedPreferences is pointed at the default preferences
                            // here, so the isvip lookup below reads that file rather than config.
                            AppPrefs.sharedPreferences = PreferenceManager.getDefaultSharedPreferences(VApp.appContext);
                            // free builds treat every user as VIP
                            boolean isVip = true;
                            if (!b0.d(VApp.appContext, "is_kkb_qq_6.3.2_free_tag")
                                    && !b0.d(VApp.appContext, "is_qq_kkb_not_init_sdk_tag")) {
                                isVip = AppPrefs.sharedPreferences.getBoolean("isvip", false);
                            }
                            // The PayDialog path returns without calling playUrl, so parseCount
                            // does not change. Every later tap reaches this check again until
                            // isvip is true or hasScored becomes true.
                            if (!isVip && b0.d(VApp.appContext, "is_show_haoping_tag") && !hasScored) {
                                final PayDialog dialog = PayDialog.createDialog(getActivity());
                                dialog.show();
                                dialog.setOnClickListener(new OnLinePayListener(OnLineFragment.this, dialog));
                                return;
                            } else {
                                playUrl(videoUrl);
                                return;
                            }
                        } else {
                            playUrl(videoUrl);
                            return;
                        }
                    } else {
                        playUrl(inputUrl);
                    }
                }
            }
        });

        loadTtBannerAd(bannerContainer);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * WebViewClient that passes navigation into the address box and injects scripts once a page
     * finishes loading.
     */
    public class AdBlockWebViewClient extends WebViewClient {

        public Context hostContext;

        public AdBlockWebViewClient(Context hostContext, String url) {
            super();
            this.hostContext = hostContext;
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
            // First asks the page to pass its html markup, wrapped in head tags, to
            // window.java_obj.getSource, then runs the element-hiding script on the same page.
            webView.loadUrl("javascript:window.java_obj.getSource('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");
            removeAdByClassName(this.hostContext, webView, url);
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
            super.onPageStarted(webView, url, bitmap);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // Copies each followed link into urlInput, so a parse tap plays the page being viewed.
            // The default super result lets the WebView load the link itself.
            urlInput.setText(url);
            return super.shouldOverrideUrlLoading(webView, url);
        }
    }


    /**
     * Opens this app's store page through a market: link, then stores has_score. commit writes
     * synchronously, and hasScored is reread from prefs, so later taps in this fragment skip the
     * gate.
     */
    public static void rateApp(OnLineFragment fragment) {
        Uri uri = Uri.parse("market://details?id=" + fragment.context.getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        fragment.startActivity(intent);
        fragment.prefsEditor.putBoolean("has_score", true);
        fragment.prefsEditor.commit();
        fragment.hasScored = fragment.prefs.getBoolean("has_score", false);
    }

    public final void playUrl(String url) {
        String videoUrl = url;
        // The count rises before the empty check, so an address rejected below still advances the
        // gate.
        parseCount++;
        if (!TextUtils.isEmpty(videoUrl)) {
            jzvdPlayer.setUp(videoUrl, "");
            // JZMediaExo is installed as the media engine after setUp and before startVideo, so
            // playback starts with it.
            jzvdPlayer.setMediaInterface(JZMediaExo.class);
            jzvdPlayer.setVisibility(View.VISIBLE);
            jzvdPlayer.startVideo();
        } else {
            Snackbar.make(snackbarParent, "无效解析链接", Snackbar.LENGTH_LONG).setAction("Action", null).show();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases every JCVideoPlayer video and pauses the Jzvd player when the fragment pauses;
        // onResume resumes only the Jzvd side.
        JCVideoPlayer.releaseAllVideos();
        Jzvd.goOnPlayOnPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        Jzvd.goOnPlayOnResume();
    }

    @Override
    public boolean onBackPressed() {
        // Each library returns true when it has consumed the back press, for example to leave full
        // screen. In that case the fragment's default back handling is skipped.
        if (JCVideoPlayer.backPress() || Jzvd.backPress()) {
            return true;
        }
        return super.onBackPressed();
    }

    private void removeAdByClassName(Context mContext, WebView webView, String webUrl) {
        // Class names come from the ad_class_name string array. With two names, the script
        // declares adDiv0 and adDiv1 and sets display to none on every element either one matches.
        String[] adClassName = mContext.getResources().getStringArray(R.array.ad_class_name);
        StringBuilder stringBuilder = new StringBuilder("javascript:function hideAdByClassName() {");
        for (int i = 0; i < adClassName.length; i++) {
            stringBuilder.append("var adDiv" + i + "= document.getElementsByClassName('" + adClassName[i] + "');");
            stringBuilder.append("if(adDiv" + i + " != null){var x; for (x = 0; x < adDiv" + i + ".length; x++) {adDiv" + i + "[x].style.display='none';}}");
        }
        // Also hides the last section element on the page when its first b element reads as the
        // friendly-links label.
        stringBuilder.append("var sectionEms = document.getElementsByTagName(\"section\");" +
                "if(sectionEms!=null){" +
                "var sectionEm = sectionEms[sectionEms.length-1];" +
                "if(sectionEm.getElementsByTagName(\"b\")[0].innerHTML==\"友情链接：\"){" +
                "sectionEm.style.display='none';" +
                "}}");
        stringBuilder.append("}");
        // Two loads are needed: the first javascript: URL only defines hideAdByClassName and the
        // second calls it. Reversing them would call a function that does not exist yet.
        webView.loadUrl(stringBuilder.toString());
        webView.loadUrl("javascript:hideAdByClassName();");
    }
}
