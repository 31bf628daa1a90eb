/*
 * Takes a link that is typed in or passed as the strMagnet argument, runs a search animation for
 * it, and can hand it to an external download app through the clipboard. onClick routes four
 * views: the search button gates repeat searches behind a rating or VIP dialog, both magnet views
 * open showMagnetDialog, and the sample image refills the input. searchCount and hasScored decide
 * when the gate appears; hasScored is read from the shared config preferences and set by rateApp.
 * The host activity is captured in onAttach and cast in onActivityResult, so behaviour depends on
 * which activity hosts the fragment.
 */
package com.belvalix.betterfly.view;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belvalix.betterfly.R;
import com.google.android.material.snackbar.Snackbar;
import com.ralvomex.allplayss.VApp;

import d.g.a.a.i2.b0;
import app.lib.core.config.AppPrefs;
import app.ui.listener.ParseClearListener;
import app.ui.listener.ParseRetryListener;

import java.util.ArrayList;

public class ParseFragment extends BaseFragment implements View.OnClickListener {
    public ImageButton searchButton;
    public ImageView sampleImage;
    public EditText magnetInput;
    public ImageButton magnetButton;
    /**
     * Last link read by a search tap or from the arguments. showMagnetDialog copies this value,
     * not the current text of the input box.
     */
    public String magnetLink;
    public ViewGroup snackbarParent;
    public BasicActivity basicActivity;
    public Context context;
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    public boolean hasScored;
    /**
     * Starts at 1 and grows with each search that passes the gate. The gate applies from 2 upward,
     * so only the first search is free for a non-VIP user who has not rated the app.
     */
    public int searchCount = 1;

    public SwipeRefreshLayout refreshLayout;
    public LinearLayout resultLayout;
    public RelativeLayout magnetLayout;

    private ArrayList<Object> downloadItems = new ArrayList<>();


    @Override
    public int getLayoutId() {
        return R.layout.img_test_fragment;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        magnetInput = view.findViewById(R.id.magnet_input);
        refreshLayout = view.findViewById(R.id.refresh_layout);
        searchButton = view.findViewById(R.id.search_button);
        sampleImage = view.findViewById(R.id.sample_img);
        magnetButton = view.findViewById(R.id.magnet_button_bnt);
        resultLayout = view.findViewById(R.id.result_list);
        magnetLayout = view.findViewById(R.id.magnet_layout);
        TextView cloudText = view.findViewById(R.id.cloud_text);
        TextView faqText = view.findViewById(R.id.faq_text);
        // Looked up by the material library's container id; it holds both the snackbars and the
        // express ad.
        snackbarParent = view.findViewById(com.google.android.material.R.id.container);
        RelativeLayout thunderLayout = view.findViewById(R.id.thunder_layout);

        // Arguments are optional; without them magnetLink stays unset until a search tap reads the
        // input.
        if(getArguments() != null){
            this.magnetLink = getArguments().getString("strMagnet");
            magnetInput.setText(magnetLink);
        }
    }

    @Override
    public void initData() {
        loadExpressAd(snackbarParent);
        refreshLayout.setColorSchemeResources(R.color.appGold,R.color.appMagenta,R.color.appBlue, R.color.appPurple);
        resultLayout.setVisibility(View.GONE);
        magnetLayout.setVisibility(View.GONE);



        // Resolves the theme's selectableItemBackground attribute to a drawable resource id for
        // the button's touch feedback. 0 is the fallback when the theme lacks the attribute, and
        // recycle returns the TypedArray for reuse.
        int[] attrs = new int[] { androidx.appcompat.R.attr.selectableItemBackground };
        TypedArray ta = getContext().obtainStyledAttributes(attrs);
        int backgroundResource = ta.getResourceId(0, 0);
        searchButton.setBackgroundResource(backgroundResource);
        ta.recycle();

        searchButton.setOnClickListener(this);
        magnetLayout.setOnClickListener(this);
        sampleImage.setOnClickListener(this);
        magnetButton.setOnClickListener(this);
        context = getActivity();
        // Same config file and has_score key that OnLineFragment reads and writes, so a rating
        // made in either fragment counts for both.
        prefs = getActivity().getSharedPreferences("config", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        hasScored = prefs.getBoolean("has_score", false);
        magnetInput.setText("http://videohost.example/BigBuckBunny_640x360.m4v");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.magnet_layout:
                showMagnetDialog();
                break;

            case R.id.magnet_button_bnt:
                showMagnetDialog();

                break;

            case R.id.search_button:
                magnetLink = magnetInput.getText().toString().trim();
                // Empty input only shows a snackbar and is not counted as a search.
                if (magnetLink.equals("")){
                    Snackbar.make(snackbarParent, "请输入磁力链接", Snackbar.LENGTH_LONG).setAction("Action", null).show();
                } else {
                    // The gate applies only to repeat searches when has_score is false. The VIP
                    // lookup below then reads the default preferences, unless a b0.d tag check
                    // keeps isVip true.
                    if (searchCount >= 2 && !hasScored){
                        AppPrefs.sharedPreferences = PreferenceManager.getDefaultSharedPreferences(VApp.appContext);
                        // free builds treat every user as VIP
                        boolean isVip = true;
                        if (!b0.d(VApp.appContext, "is_kkb_qq_6.3.2_free_tag")
                                && !b0.d(VApp.appContext, "is_qq_kkb_not_init_sdk_tag")) {
                            isVip = AppPrefs.sharedPreferences.getBoolean("isvip", false);
                        }
                        // Non-VIP users get a dialog whose two buttons are handled by
                        // ParseClearListener and ParseRetryListener. Returning here leaves
                        // searchCount unchanged, so every later tap shows the dialog again until
                        // has_score is set.
                        if (!isVip) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(context);
                            builder.setTitle("评价");

                            builder.setMessage("        开通VIP专享不限制次数解析链接和观赏更多精彩视频，记得好评哦");

                            builder.setPositiveButton("好评", new ParseClearListener(ParseFragment.this));

                            builder.setNegativeButton("VIP专享",new ParseRetryListener(ParseFragment.this));

                            builder.show();
                            return;
                        }
                    }

                    // Counted only after the gate passes. The search itself then hides the result
                    // list, spins the button and starts the refresh indicator if it is not already
                    // running.
                    searchCount++;
                    resultLayout.setVisibility(View.GONE);

                    searchButton.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.rotated_search_button));
                    if (!refreshLayout.isRefreshing()) {
                        refreshLayout.setRefreshing(true);
                    }
                }

                break;

            case R.id.sample_img:
                magnetInput.setText("http://videohost.example/BigBuckBunny_640x360.m4v");
                break;

            default:
                break;
        }
    }

    /**
     * Same as the OnLineFragment version: it opens the store page, commits has_score as true and
     * rereads it, so this fragment's gate is skipped from then on.
     */
    public static void rateApp(ParseFragment fragment) {
        Uri uri = Uri.parse("market://details?id=" + fragment.context.getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        fragment.startActivity(intent);
        fragment.prefsEditor.putBoolean("has_score", true);
        fragment.prefsEditor.commit();
        fragment.hasScored = fragment.prefs.getBoolean("has_score", false);
    }


    /**
     * 迅雷下载用
     */
    public final void showMagnetDialog() {
        // Only the confirm button has an action, and the link is copied to the clipboard before
        // any app or store page opens.
        new AlertDialog.Builder(getActivity(), AlertDialog.THEME_DEVICE_DEFAULT_LIGHT).setTitle("").setMessage("点击确定即将用迅雷影音打开播放")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ClipboardManager cmb = (ClipboardManager)getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                        cmb.setPrimaryClip(ClipData.newPlainText("magnetUrl", magnetLink));
                        // basicActivity is set only in onAttach when the host is a BasicActivity.
                        // Otherwise this toast receives a null context.
                        Toast.makeText(basicActivity,"磁力链已复制到剪贴板",Toast.LENGTH_SHORT).show();

                        PackageManager packageManager = getActivity().getPackageManager();
                        // Two package names are tried in order. If b0.isInstalled is false
                        // for both, a store page opens instead.
                        if (b0.isInstalled(getActivity(), "com.xunlei.downloadprovider")) {
                            startActivity(packageManager.getLaunchIntentForPackage("com.xunlei.downloadprovider"));
                        } else if (b0.isInstalled(getActivity(), "com.xunlei.cloud")) {
                            startActivity(packageManager.getLaunchIntentForPackage("com.xunlei.cloud"));
                        } else {
                            Toast.makeText(basicActivity, "请先安装迅雷影音", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse("http://app.mi.com/details?id=com.xunlei.cloud"));
                            startActivity(intent);
                        }
                    }
                }).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ((MainActivity) getActivity()).updateMenuVisibility();

        loadExpressAd(snackbarParent);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof BasicActivity) {
            basicActivity = (BasicActivity)context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
