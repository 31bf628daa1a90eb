/*
 * Home screen with a three-tab bar whose tabs map by index to a video list fragment, an online
 * fragment and a settings fragment, all kept in fl_body and switched by hiding and showing.
 * showMovie replaces that container with a player fragment and clears the tab fields, so switchTab
 * later adds fresh tab fragments. While searchPending is set, the next back press puts a search
 * fragment in the container instead. The exit dialog, with a native ad for non-vip users, is built
 * in onCreate and shown when AdHelper.handleBackPress returns false. The current tab survives
 * recreation through the saved instance state.
 */
package com.ralvomex.allplayss.home;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentTransaction;

import com.flyco.tablayout.CommonTabLayout;
import com.google.android.material.snackbar.Snackbar;
import com.belvalix.betterfly.view.MovFragment;
import com.belvalix.betterfly.view.OnLineFragment;
import com.belvalix.betterfly.view.SearchIndexFragment;
import com.belvalix.betterfly.view.VideoListFragment;
import com.ralvomex.allplayss.R;
import com.ralvomex.allplayss.VApp;
import com.ralvomex.allplayss.abs.ui.VActivity;
import com.ralvomex.allplayss.home.models.AppInfoLite;

import com.flyco.tablayout.listener.CustomTabEntity;
import shared.base.app.data.AppPrefs;
import shared.base.app.util.CheckUtil;
import shared.base.app.util.PermissionHelper;
import shared.common.app.support.util.AdHelper;
import shared.player.app.home.TabSelectListener;
import shared.player.app.home.tab.TabEntity;
import shared.player.app.ui.ads.NativeAdListener;

import java.util.ArrayList;
import java.util.List;

/**
 * MV底层主页
 */
public class MainActivity extends VActivity {


    public CommonTabLayout tabLayout;
    public VideoListFragment videoListFragment;
    public OnLineFragment onLineFragment;
    public SetFragment setFragment;
    public MovFragment movFragment;
    public SearchIndexFragment searchIndexFragment;
    /**
     * Set by showMovie for types 11 and 50, and cleared once onBackPressed has opened the search
     * page.
     */
    public boolean searchPending = false;
    /**
     * Parallel by index to the two icon arrays; all three must have the same length, since
     * onCreate indexes them together.
     */
    public String[] tabTitles = {"首页", "网络", "我的"};
    public int[] unselectedIcons = {R.drawable.ic_tab_home, R.drawable.ic_list, R.drawable.ic_mine};
    public int[] selectedIcons = {R.drawable.ic_tab_homeed, R.drawable.ic_listed, R.drawable.ic_mined};
    public ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    public AlertDialog.Builder dialogBuilder;
    public SharedPreferences preferences;
    public AlertDialog exitDialog;
    public AppPrefs dataManager = new AppPrefs();

    public MainActivity() {
        // The handler is bound to the looper of the thread that runs the constructor. It acts on
        // the what code: 19 stores a code and marks it valid only if CheckUtil.verify accepts it
        // against CheckUtil.getKey(), 111 stores an update URL, and 888 saves the string under
        // yunbos.
        new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                String message = null;
                switch (msg.what) {
                    case 19:
                        // msg.obj must be non-null here, or toString throws; an empty string
                        // stores nothing and only marks the data invalid.
                        message = msg.obj.toString();
                        if(!TextUtils.isEmpty(message)) {
                            dataManager.setCode(message);
                            if(CheckUtil.verify(CheckUtil.getKey(), message)) {
                                dataManager.setValid(true);
                            } else {
                                dataManager.setValid(false);
                            }
                        } else {
                            dataManager.setValid(false);
                        }
                        break;
                    case 111:
                        message = msg.obj.toString();
                        if(!TextUtils.isEmpty(message)) {
                            dataManager.setUpdateUrl(message);
                        }
                        break;
                    case 888:
                        message = msg.obj.toString();
                        if(!TextUtils.isEmpty(message)) {
                            // Writes through the static AppPrefs.prefs, which onCreate sets via
                            // showExitDialog; commit writes synchronously before the handler
                            // returns.
                            SharedPreferences.Editor editor = AppPrefs.prefs.edit();
                            editor.putString("yunbos", message);
                            editor.commit();
                        }
                        break;
                    default:
                        break;
                }
            }
        };
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // tabLayout is looked up before super.onCreate runs; the activity field from VActivity is
        // set only once super returns.
        setContentView(R.layout.activity_main);
        tabLayout = findViewById(R.id.content_tab);
        super.onCreate(savedInstanceState);

        preferences = getSharedPreferences("config", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        boolean hasDuty = preferences.getBoolean("has_duty", false);

        // Builds one tab entry per title; for example, index 1 pairs 网络 with ic_listed as the
        // selected icon and ic_list as the unselected one.
        for (int i = 0; i < tabTitles.length; i++) {
            tabEntities.add(new TabEntity(tabTitles[i], selectedIcons[i], unselectedIcons[i]));
        }
        tabLayout.setTabData(tabEntities);
        tabLayout.setOnTabSelectListener(new TabSelectListener(this));
        //切换Tab时，碎片按下下边方案
        // 首先确认TAB位置，添加碎片时候不能重复添加
        // 碎片切换使用show 与hide
        int homeTabPosition = savedInstanceState == null ? 0 : savedInstanceState.getInt("HOME_CURRENT_TAB_POSITION");

        // All three tab fragments are added once, here, with tags. switchTab then finds the fields
        // non-null and only shows or hides them. A recreated activity finds the restored ones by
        // their tags instead.
        if (savedInstanceState != null) {
            // These tags must match the ones used in the add calls below; a missing tag leaves the
            // field null, and switchTab adds an untagged replacement when that tab is chosen.
            videoListFragment = (VideoListFragment) getSupportFragmentManager().findFragmentByTag("videoFragment");
            onLineFragment = (OnLineFragment) getSupportFragmentManager().findFragmentByTag("onLineFragment");
            setFragment = (SetFragment) getSupportFragmentManager().findFragmentByTag("setFragment");
        } else {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

            videoListFragment = new VideoListFragment();
            onLineFragment = new OnLineFragment();
            MovFragment.newInstance(18, "");
            setFragment = new SetFragment();

            transaction.add(R.id.fl_body, videoListFragment, "videoFragment");
            transaction.add(R.id.fl_body, onLineFragment, "onLineFragment");
            transaction.add(R.id.fl_body, setFragment, "setFragment");
            // This transaction and the one switchTab commits next run in commit order, so the hide
            // and show calls act on fragments already added.
            transaction.commit();
        }


        //主页中切换到目标碎片
        switchTab(homeTabPosition);
        // Keeps the highlighted tab in step with the fragment switchTab just showed; a fresh
        // start, or a saved state without the key, uses tab 0.
        tabLayout.setCurrentTab(homeTabPosition);

        tabLayout.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int measuredHeight = tabLayout.getMeasuredHeight();

     dataManager.load();
        // Building the dialog here starts the native ad load early and leaves exitDialog non-null,
        // so a later back press only has to show it.
        showExitDialog();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (tabLayout != null) {
            // onCreate reads this back on recreation to restore the selected tab.
            outState.putInt("HOME_CURRENT_TAB_POSITION", tabLayout.getCurrentTab());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 1 is handled here; other codes go straight to super.
        if (requestCode == 1) {
            // An empty result array, as for an interrupted request, returns before super is called
            // and notifies no listener.
            if (grantResults == null || grantResults.length == 0) {
                return;
            }
            // 通知扫描监听者权限申请结果
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Only the first grant result decides the outcome; every listener in the static
                // PermissionHelper.listeners then gets onGranted.
                Snackbar.make(tabLayout, "文件信息权限申请成功,正在扫描本地视频文件，请稍后",
                        Snackbar.LENGTH_LONG).setAction("Action", null).show();
                PermissionHelper.getInstance(this);
                for (PermissionHelper.Listener permissionListener : PermissionHelper.listeners) {
                    permissionListener.onGranted();
                }
            } else {
                PermissionHelper.getInstance(this);
                for (PermissionHelper.Listener permissionListener : PermissionHelper.listeners) {
                    permissionListener.onDenied();
                }
                Snackbar.make(tabLayout, "权限被拒绝，无法扫描本地视频文件",
                        Snackbar.LENGTH_LONG).setAction("Action", null).show();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    //fragment 切换机制有两种，一种切换方式：替换或者动态加载，但是问题是刷新问题
    //一种把fragment设定为固定的值，直接操作隐藏或者显示就可以
    public void switchTab(int position) {
        // Each valid case hides every added fragment, then shows the chosen tab fragment, or adds
        // a new one when its field is null, as after showMovie; a position outside 0 to 2 leaves
        // the transaction uncommitted and changes nothing.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        switch (position) {
            case 0:
                hideFragments(transaction);
                if (videoListFragment == null) {
                    // For example, after showMovie, switchTab(0) hides the player fragment and
                    // adds a new VideoListFragment here.
                    videoListFragment = new VideoListFragment();
                    transaction.add(R.id.fl_body, videoListFragment);
                } else {
                    transaction.show(videoListFragment);
                }
                transaction.commit();
                break;
            case 1:
                hideFragments(transaction);
                if (onLineFragment == null) {
                    onLineFragment = new OnLineFragment();
                    transaction.add(R.id.fl_body, onLineFragment);
                } else {
                    transaction.show(onLineFragment);
                }
                transaction.commit();
                break;
            case 2:
                hideFragments(transaction);
                if (null == setFragment) {
                    transaction.add(R.id.fl_body, setFragment = new SetFragment());
                } else {
                    transaction.show(setFragment);
                }
                transaction.commit();
                break;
        }
    }

    /**
     * 切换碎片到播放器
     */
    public void showMovie(int type, String params) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace removes every fragment in fl_body, the tab fragments included, so their fields
        // are cleared and switchTab adds them anew. Types 11 and 50 mark that the next back press
        // should open the search page.
        transaction.replace(R.id.fl_body, movFragment = MovFragment.newInstance(type, params));
        transaction.commit();
        videoListFragment = null;
        onLineFragment = null;
        setFragment = null;
        // Any other type clears a pending search return, so the most recent showMovie call decides
        // where back leads.
        switch (type) {
            case 11:
            case 50:
                this.searchPending = true;
                break;
            default:
                this.searchPending = false;
        }
    }

    //隐藏所有已添加的碎片
    public void hideFragments(FragmentTransaction transaction) {
        // Tab fragments are only null-checked because showMovie clears their fields when it
        // replaces them; the player and search fields keep their fragments after a replace, so
        // isAdded filters out those no longer in the container.
        if (null != onLineFragment) {
            transaction.hide(onLineFragment);
        }
        if (null != setFragment) {
            transaction.hide(setFragment);
        }
        if (null != videoListFragment) {
            transaction.hide(videoListFragment);
        }
        if (null != movFragment && movFragment.isAdded()) {
            transaction.hide(movFragment);
        }
        if (null != searchIndexFragment && searchIndexFragment.isAdded()) {
            transaction.hide(searchIndexFragment);
        }
    }

    /**
     * super.onBackPressed is never called, so back alone never finishes the activity; only the
     * dialog's exit button calls finish.
     */
    @Override
    public void onBackPressed() {
        //碎片未处理回退时弹出退出窗口
        if (!AdHelper.handleBackPress(getSupportFragmentManager())) {
            // If no dialog exists yet, it is only built here and gets shown on a later press.
            if (this.exitDialog == null) {
                showExitDialog();
            } else {
                this.exitDialog.show();
            }
        }
        //播放器返回后，切回搜索页
        if (this.searchPending) {
            // Runs on every back press with searchPending set, whether or not the exit dialog was
            // just shown; replace takes the player fragment out of fl_body.
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.fl_body, searchIndexFragment = new SearchIndexFragment());
            transaction.commit();
            this.searchPending = false;
        }
    }

    public final void showExitDialog() {
        // Each call builds a new builder, dialog and view and replaces exitDialog, dropping any
        // earlier instance.
        dialogBuilder = new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert);
        exitDialog = dialogBuilder.create();
        View dialogView = getLayoutInflater().inflate(R.layout.exit_dialog, null);
        ViewGroup adView = dialogView.findViewById(R.id.ad_container);
        // Same vip rule as showBanner: either free flag counts as vip, and vip users get no native
        // ad.
        AppPrefs.prefs = PreferenceManager.getDefaultSharedPreferences(VApp.context);
        boolean freetag = AdHelper.isFlagSet(VApp.context, "is_kkb_qq_6.3.2_free_tag") || AdHelper.isFlagSet(VApp.context, "is_qq_kkb_not_init_sdk_tag");
        boolean isvip = (freetag?true:AppPrefs.prefs.getBoolean("isvip", false));
        if(!isvip){
            // The listener gets the dialog's ad container and must be set before
            // getNativeExpressAd, which hands it to a newly built ad; an ad still held because no
            // onStop has run since it was built keeps its earlier listener.
            this.listener = new NativeAdListener(this,adView);
            try {
                this.getNativeExpressAd().loadAD(1);
            } catch (NumberFormatException e) {
            }
        }
        exitDialog.setView(dialogView);
        exitDialog.setTitle("确定退出么");

        // Both buttons must exist in exit_dialog, or findViewById returns null and setting their
        // listeners throws.
        Button exitButton = dialogView.findViewById(R.id.but_exit);
        Button cancelButton = dialogView.findViewById(R.id.but_cancel);

        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(null != videoListFragment){
                    videoListFragment.mode = 0;
                }
                finish();
                exitDialog.dismiss();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitDialog.dismiss();
            }
        });
    }

    /**
     * 读取返回结果中的应用信息列表
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getActivity();
        // Only a successful result with data is read; the list extra may be absent, so it is
        // null-checked.
        if(resultCode == RESULT_OK && data != null) {
            List<AppInfoLite> pluginList = data.getParcelableArrayListExtra(
                    "va.extra.APP_INFO_LIST");
            if (pluginList != null) {
                for(AppInfoLite plugin : pluginList) {
                }
            }
        }
    }
}
