/*
 * Hosts the main drawer-navigation screen. initView inflates the layout, takes the drawer menu
 * items and builds the drawer toggle. initListener then starts background queries, wires
 * navigation, and shows either the home page or the disclaimer dialog. Pages are swapped into
 * R.id.content by replacing fragments, and searchMode plus the fragment fields decide what the
 * back key does. Results from background work come back as Messages to messageHandler, which
 * stores them in settingsCache or AppPrefs.prefs and refreshes which drawer items are visible.
 * initListener relies on the views and toggle created in initView.
 */
package com.belvalix.betterfly.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;

import cn.leancloud.LCQuery;

import com.google.android.material.navigation.NavigationView;
import com.belvalix.betterfly.R;
import com.belvalix.betterfly.widget.DutyDialog;
import com.ralvomex.allplayss.VApp;

import app.common.support.lib.helper.AdHelper;
import app.core.base.data.AppPrefs;
import app.core.base.util.CheckUtil;
import app.core.base.util.CloudBoCallback;
import app.core.base.util.VipCodeCallback;
import app.ui.listener.DutyYesListener;
import app.ui.listener.DutyNoListener;

public class MainActivity extends BasicActivity {
    /**
     * 顶部左键
     */
    public ActionBarDrawerToggle drawerToggle;
    /**
     * 顶部导航选项
     */
    public NavigationView navigationView;
    /**
     * 抽屉选项模块
     */
    public DrawerLayout drawerLayout;

    /**
     * Titles are used by index: 0 for the home page, 1 for search, 2 for parse, 3 for welfare and
     * 4 for the online page, both by showFragment and showSearchFragment and by the navigation
     * cases.
     */
    public String[] titles = {"首页", "资源搜索", "磁力解析", "会员福利", "云播解析"};

    //操作首页item
    public MenuItem homeItem;

    public MenuItem parseItem;

    public MenuItem searchItem;

    public MenuItem vipItem;

    /**
     * Read from the private "config" preferences in initView; while it is false, initListener
     * shows the DutyDialog.
     */
    public boolean hasDuty;


    public SharedPreferences preferences;


    /**
     * 是否处于搜索模式
     */
    public boolean searchMode;

    /**
     * These fields hold the fragment most recently shown by each path. onBackPressed checks the
     * webViews of movFragment and onLineFragment so it can step back inside a page before leaving
     * it.
     */
    public MovFragment movFragment;


    public SearchIndexFragment searchFragment;

    public ParseFragment parseFragment;

    public OnLineFragment onLineFragment;


    @Override
    public void initView() {
        setContentView(R.layout.activity_main);

        getSupportActionBar().setTitle(titles[0]);
        preferences = getSharedPreferences("config", Context.MODE_PRIVATE);

        preferences.edit();

        hasDuty = preferences.getBoolean("has_duty", false);

        navigationView = findViewById(R.id.navigation_view);
        drawerLayout = findViewById(R.id.drawer_layout);

        homeItem = navigationView.getMenu().findItem(R.id.menu_home_item);

        parseItem = navigationView.getMenu().findItem(R.id.menu_parse_item);

        searchItem = navigationView.getMenu().findItem(R.id.menu_res_item);

        vipItem = navigationView.getMenu().findItem(R.id.menu_welfare_item);

        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.open, R.string.close) {
            //when drawer closed
            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
            }

            // when drawer opened
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }

        };

        // Runs once here so drawer items are set before any network reply arrives. It also assigns
        // AppPrefs.prefs, which the 888 case writes to.
        updateMenuVisibility();

    }


    /**
     * Holds the downloaded config and the bound VIP code with its verified state; the handler
     * cases and initListener both read and write it.
     */
    public AppPrefs settingsCache=new AppPrefs();

    @Override
    public void initData() {

    }

    /**
     * Created without a Looper, so it runs on the thread that builds the activity, which is the
     * main thread, and it may touch views. The what code selects the kind of result; any other
     * code is ignored.
     */
    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Case 111 stores a non-empty settings JSON, then queries CloudBo records newest
                // first and hands the results to CloudBoCallback along with this handler.
                case 111:
                    String settings_json = msg.obj.toString();
                    if(!TextUtils.isEmpty(settings_json)) {
                        settingsCache.saveConfig(settings_json);
                    }
                    //查询云播列表
                    LCQuery query = new LCQuery<>("CloudBo");
                    query.orderByDescending("createdAt");
                    try {
                        query.findInBackground().subscribe(new CloudBoCallback(MainActivity.this.messageHandler));
                    } catch (Exception e) {
                        e.toString();
                    }
                    break;


                // Case 888 saves a non-empty cloud list under "yunbos" with a synchronous commit.
                // It refreshes the drawer even when the payload is empty.
                case 888:
                    String yunbos_json=msg.obj.toString();
                    if(!TextUtils.isEmpty(yunbos_json)) {
                        SharedPreferences.Editor editor = AppPrefs.prefs.edit();
                        editor.putString("yunbos", yunbos_json);
                        editor.commit();
                    }
                    updateMenuVisibility();
                    break;

                // Case 19 saves a non-empty code and marks it verified only if CheckUtil.verify
                // accepts it against CheckUtil.getKey(). An empty code is treated as verified.
                case 19:
                    String bind_vipcode=msg.obj.toString();
                    if(!TextUtils.isEmpty(bind_vipcode)) {
                        settingsCache.saveVipCode(bind_vipcode);
                        if(CheckUtil.verify(CheckUtil.getKey(),bind_vipcode)) {
                            settingsCache.setVerified(true);
                        }
                        else
                        {
                            settingsCache.setVerified(false);
                        }
                    }
                    else
                    {
                        settingsCache.setVerified(true);
                    }

                    break;


            }
        }
    };




    @Override
    public void initListener() {
        String bind_vipcode=settingsCache.getVipCode();
        // A device lookup runs when the cache is not verified, or when a stored code exists but
        // fails verification. For example, verified true with an empty code skips the query, while
        // verified true with a code that fails verify still queries.
        if(!settingsCache.isVerified()||(!TextUtils.isEmpty(bind_vipcode)&&!CheckUtil.verify(CheckUtil.getKey(),bind_vipcode)))
        {
            //按设备imei查询绑定记录
            LCQuery query = new LCQuery<>("Clyb");
            // Looks up Clyb records for this device's IMEI, newest first, and passes them to
            // VipCodeCallback together with messageHandler.
            query.whereEqualTo("imei", AdHelper.getImei(this));
            query.orderByDescending("createdAt");
            try {
                query.findInBackground().subscribe(new VipCodeCallback(messageHandler));
            } catch (Exception e) {
                e.toString();
            }
        }

        // Receives messageHandler, the same handler the queries above are given.
        AdHelper.checkUpdate(this,messageHandler);

        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {
                FragmentTransaction fragmentTransaction;
                // Returning true marks the tapped item as selected. The default branch returns
                // false, so unknown items stay unselected.
                switch (menuItem.getItemId()) {
                    case R.id.menu_home_item:
                        showFragment(100,"",false);
                        getSupportActionBar().setTitle(titles[0]);
                        break;
                    case R.id.menu_welfare_item:
                        showFragment(20,"",false);
                        getSupportActionBar().setTitle(titles[3]);
                        break;
                    case R.id.menu_parse_item:
                        // Opens the parse page with an empty strMagnet argument and clears
                        // searchMode, so back does not return to search from here.
                        searchMode = false;
                        fragmentTransaction = getSupportFragmentManager().beginTransaction();
                        parseFragment = new ParseFragment();
                        Bundle bundle=new Bundle();
                        bundle.putString("strMagnet","");
                        parseFragment.setArguments(bundle);
                        fragmentTransaction.replace(R.id.content, parseFragment);
                        fragmentTransaction.commit();
                        drawerLayout.closeDrawer(navigationView);
                        getSupportActionBar().setTitle(titles[2]);
                        break;
                    case R.id.menu_res_item:
                        showSearchFragment();
                        break;

                    // Uses request code 1; onActivityResult refreshes drawer visibility when
                    // VipActivity returns.
                    case R.id.menu_vip_item:
                        Intent vipIntent=new Intent(MainActivity.this,VipActivity.class);
                        MainActivity.this.startActivityForResult(vipIntent,1);
                        break;


                    case R.id.menu_app_comm_item:
                        // Opens this package's store page; the catch keeps a device with no
                        // handler for the market URI from crashing.
                        try {
                            Uri uri = Uri.parse("market://details?id=" + getPackageName());
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;

                    case R.id.menu_home_duty_item:
                        Intent dutyintent = new Intent(MainActivity.this, WebActivity.class);
                        dutyintent.putExtra("title", "免责声明");
                        dutyintent.putExtra("url", "file:///android_asset/duty.html");
                        startActivity(dutyintent);
                        break;

                    case R.id.menu_check_version_item:
                        // The version text stays empty if package info cannot be read; the dialog
                        // is shown either way.
                        String version = "";
                        try {
                            version = "版本: V" + getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        new AlertDialog.Builder(MainActivity.this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT).setTitle(version)
                                .setMessage("当前为最新版本.").setPositiveButton("确定", null).show();
                        break;

                    case R.id.menu_yyzx_item:
                        Intent yyzxintent = new Intent(MainActivity.this, WebActivity.class);
                        yyzxintent.putExtra("title", "影视资讯");
                        startActivity(yyzxintent);
                        break;

                    case R.id.menu_wode_item:
                        Intent starIntent = new Intent(MainActivity.this, StarActivity.class);
                        startActivity(starIntent);
                        break;

                    case R.id.menu_vod_item:
                        searchMode = false;
                        fragmentTransaction = getSupportFragmentManager().beginTransaction();
                        onLineFragment = new OnLineFragment();
                        fragmentTransaction.replace(R.id.content, onLineFragment);
                        fragmentTransaction.commit();
                        drawerLayout.closeDrawer(navigationView);
                        getSupportActionBar().setTitle(titles[4]);
                        break;

                    default:
                        return false;
                }
                return true;
            }
        });


        // syncState matches the toggle icon to the drawer's current open state before the toggle
        // is added as a listener.
        drawerToggle.syncState();
        drawerLayout.addDrawerListener(drawerToggle);

        // savedState comes from the base class; the home page is shown only when it is null.
        if (savedState == null) {
            showFragment(100,"",false);
        }


        // hasDuty comes from the "config" preferences; the Yes and No listeners receive this
        // activity and the dialog.
        if(!hasDuty)
        {
            final DutyDialog dutyDialog = new DutyDialog(this);//自定义的样式

            dutyDialog.setYesOnclickListener("确定", new DutyYesListener(this,dutyDialog));
            dutyDialog.setNoOnclickListener("取消", new DutyNoListener(this,dutyDialog));
            dutyDialog.show();
        }

    }






    @Override
    public void finish() {
        super.finish();
        // After finishing, cancels every call still pending on the HTTP client held by settings;
        // both settings and the client are null-checked first.
        if(settings!=null)
        {
            if(settings.httpClient!=null) {
                settings.httpClient.dispatcher().cancelAll();
            }
        }

    }

    public void updateMenuVisibility()
    {
        // When this flag is set, home, parse and search are forced visible and welfare shows only
        // for non-VIP users. Without the flag, only the welfare item is changed.
        if(AdHelper.hasFlag(VApp.instance.context,"is_qq_kkb_free_bannar"))
        {
            //是否授权了
            AppPrefs.prefs = PreferenceManager.getDefaultSharedPreferences(VApp.instance.context);
            // VIP status holds if either AdHelper flag is present or the default preferences have
            // isvip set to true.
            boolean isVip= AdHelper.hasFlag(VApp.instance.context,"is_kkb_qq_6.3.2_free_tag")||AdHelper.hasFlag(VApp.instance.context,"is_qq_kkb_not_init_sdk_tag")||AppPrefs.prefs.getBoolean("isvip",false);
            if(isVip)
            {
                homeItem.setVisible(true);
                parseItem.setVisible(true);
                searchItem.setVisible(true);
                vipItem.setVisible(false);
            }
            else
            {
                homeItem.setVisible(true);
                parseItem.setVisible(true);
                searchItem.setVisible(true);
                vipItem.setVisible(true);
            }

            return;
        }

        AppPrefs.prefs = PreferenceManager.getDefaultSharedPreferences(VApp.instance.context);
        boolean isVip=AdHelper.hasFlag(VApp.instance.context,"is_kkb_qq_6.3.2_free_tag")||
                AdHelper.hasFlag(VApp.instance.context,"is_qq_kkb_not_init_sdk_tag")||AppPrefs.prefs.getBoolean("isvip",false);
        //会员福利项只对非会员显示
        if(isVip)
        {
            vipItem.setVisible(false);
            return;
        }
        vipItem.setVisible(true);
    }

    /**
     * 显示搜索fragment
     */
    public void showSearchFragment() {
        searchMode = false;
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        searchFragment = new SearchIndexFragment();
        fragmentTransaction.replace(R.id.content, searchFragment);
        fragmentTransaction.commit();
        drawerLayout.closeDrawer(navigationView);
        getSupportActionBar().setTitle(titles[1]);
    }

    /**
     * 针对影视及其他网页加载
     */
    public void showFragment(int cat,String url, boolean isback) {
        // cat picks the title and searchMode. 20 gives the welfare title, 11 turns searchMode on
        // with the search title, and any other value, such as 100 from the home item, shows the
        // home title. isback true lets back pop to the previous page.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        movFragment = MovFragment.newInstance(cat, url);
        fragmentTransaction.replace(R.id.content, movFragment);
        //是否加入返回栈
        if (isback) {
            fragmentTransaction.addToBackStack("tag");
        }
        fragmentTransaction.commit();
        drawerLayout.closeDrawer(navigationView);
        if(cat==20)
        {
            getSupportActionBar().setTitle(titles[3]);
            searchMode = false;
        }
        else if(cat==11)
        {
            searchMode = true;
            getSupportActionBar().setTitle(titles[1]);
        }
        else
        {
            searchMode = false;
            getSupportActionBar().setTitle(titles[0]);
        }
    }



    /**
     * 每次遇到back键的返回处理
     */
    @Override
    public void onBackPressed() {
        // Back is handled in order: close the drawer, go back in the online webView, go back in
        // the movie webView, return to search while in searchMode, and otherwise apply the
        // double-press exit.
        if (drawerLayout.isDrawerOpen(navigationView)) {
            drawerLayout.closeDrawer(navigationView);
        } else {
            if (onLineFragment != null && onLineFragment.webView != null && onLineFragment.webView.canGoBack()) {
                onLineFragment.webView.goBack();
            } else if (movFragment != null && movFragment.webView != null && movFragment.webView.canGoBack()) {
                movFragment.pendingBack = false;
                movFragment.webView.goBack();
            } else {
                if (searchMode) {
                    showSearchFragment();
                } else {
                    // A press more than 2000 ms after the stored time only records itself; a press
                    // within 2000 ms finishes. For example, presses at 10000 and 11500 ms differ
                    // by 1500, so the second one finishes, while a press at 13000 after 10000 only
                    // records.
                    long backPressTime = System.currentTimeMillis();
                    if (backPressTime - lastBackPressTime > 2 * 1000)
                        lastBackPressTime = backPressTime;
                    else
                        finish();
                }
            }
        }
    }


    /**
     * 上次按下返回键的时间
     */
    public long lastBackPressTime = 0;


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public void onDestroy()
    {

        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar VIP action opens VipActivity with the same request code 1 as the drawer
        // entry.
        if (id == R.id.menu_main_vip_item) {
            Intent vipIntent=new Intent(MainActivity.this,VipActivity.class);
            MainActivity.this.startActivityForResult(vipIntent,1);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, including a cancel, refreshes the menu, so the items reflect any VIP state
        // stored meanwhile.
        updateMenuVisibility();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

}
