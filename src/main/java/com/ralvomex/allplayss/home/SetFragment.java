/*
 * Settings screen that binds every row, image and button in its layout to one click listener and
 * turns each click into a new screen, a dialog, a cache task or a payment. The payment result
 * comes back through the fragment's own Handler. On success it writes the VIP flag and an expiry
 * date to the default preferences, reports the payment and switches the header text and icons to
 * the supporter look. `initView` must have run before any click or payment message arrives,
 * because both use the views it looks up.
 */
package com.ralvomex.allplayss.home;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.belvalix.betterfly.view.AboutActivity;
import com.belvalix.betterfly.view.BaseFragment;
import com.belvalix.betterfly.view.GeTuiActivity;
import com.belvalix.betterfly.view.SpeedTestActivity;
import com.belvalix.betterfly.view.VipActivity;
import com.belvalix.betterfly.view.WebActivity;
import com.belvalix.betterfly.widget.ItemView;
import com.ralvomex.allplayss.R;
import com.ralvomex.allplayss.VApp;

import lib.app.core.pay.PayHelper;
import lib.app.core.prefs.AppPrefs;
import lib.app.core.util.LogUtil;
import lib.ext.core.base.helper.AdHelper;
import lib.ui.core.settings.SettingsTask;
import lib.ui.core.settings.SortAscListener;
import lib.ui.core.settings.SortChoiceListener;
import lib.ui.core.settings.SortDescListener;

import java.util.Map;
import java.util.Set;

public class SetFragment extends BaseFragment implements View.OnClickListener {

    public ImageView headerImage;
    public ImageView userIconImage;
    /**
     * Set to 9.99 only when the pay button is clicked, then passed to `PayHelper`. The payment
     * report in the handler sends the separate literal 9.9.
     */
    public double payAmount;
    public int checkedItem;
    /**
     * Selected sort mode index, read from the "config" file under "Index" with default 2. It is
     * re-read just before the sort dialog opens.
     */
    public int itemIndex;
    public SharedPreferences configPrefs;
    public Context context;
    public ItemView hiddenItem;
    public ItemView speedTestItem;
    public ItemView fullVideoItem;
    public ItemView vipItem;
    public ItemView sortItem;
    public ItemView accessibilityItem;
    public ItemView pushItem;
    public ItemView manualModeItem;
    public LinearLayout vipLayout;
    public Button payButton;
    public TextView userText;
    public String sponsorTitle;
    /**
     * Passed both to `PayHelper` and to `AdHelper.reportPayment`. It is created without an
     * explicit Looper, so it binds to the looper of the thread that constructs the fragment; its
     * UI updates rely on that thread being the main thread.
     */
    public Handler handler;

    public SetFragment() {
        this.sponsorTitle = "赞助我们";
        this.handler = new Handler() {
            @Override
            public void handleMessage(Message message) {
                super.handleMessage(message);
                // Starts true so that when either free-tag flag below is enabled, the stored flag
                // is skipped and the VIP look is shown.
                boolean isVip = true;
                if (message.what == 1) {
                    // The message object is cast to a Map whose keys and values are Strings; any
                    // other type throws ClassCastException here or in the loop. A null map leaves
                    // `resultStatus` null, which falls into the failure branch.
                    Map payResult = (Map) message.obj;
                    String resultStatus = null;
                    if (payResult != null) {
                        for (String key : (Set<String>) payResult.keySet()) {
                            if (TextUtils.equals(key, "resultStatus")) {
                                resultStatus = (String) payResult.get(key);
                            } else if (TextUtils.equals(key, "result")) {
                                String resultText = (String) payResult.get(key);
                            } else if (TextUtils.equals(key, "memo")) {
                                String memo = (String) payResult.get(key);
                            }
                        }
                    }
                    // Read from the message's Bundle and forwarded to the payment report; it is
                    // null if the sender put no "price" extra.
                    String price = message.getData().getString("price");
                    // "9000" is the success status of the payment result
                    if (TextUtils.equals(resultStatus, "9000")) {
                        LogUtil.show("支付宝支付成功!");
                        // `commit` writes synchronously, so "isvip" is already stored when it is
                        // read back a few lines later. Each step reassigns the shared static
                        // `AppPrefs.prefs` to the default preferences before using it.
                        SharedPreferences.Editor editor = (AppPrefs.prefs = PreferenceManager.getDefaultSharedPreferences(VApp.context))
                                .edit();
                        editor.putBoolean("isvip", true);
                        editor.commit();
                        AppPrefs.prefs = PreferenceManager.getDefaultSharedPreferences(VApp.context);
                        // The returned string is stored under "expiredate" as given, in the same
                        // default preferences file as "isvip".
                        String expireDate = AdHelper.getExpireDate(1);
                        SharedPreferences.Editor editor2 = AppPrefs.prefs.edit();
                        editor2.putString("expiredate", expireDate);
                        editor2.commit();
                        String clientId = AdHelper.getClientId(SetFragment.this.getActivity());
                        FragmentActivity activity = SetFragment.this.getActivity();
                        // Reports with code 401 and amount 9.9, and hands over the same handler.
                        // Any message it posts back with a `what` other than 1 is ignored by this
                        // handler.
                        AdHelper.reportPayment(activity, 401, price, clientId, 9.9, SetFragment.this.handler);
                        (AppPrefs.prefs = PreferenceManager.getDefaultSharedPreferences(VApp.context)).getString("expiredate", "");
                        AppPrefs.prefs = PreferenceManager.getDefaultSharedPreferences(VApp.context);
                        // either free-tag flag counts as VIP
                        if (!AdHelper.isEnabled(VApp.context, "is_kkb_qq_6.3.2_free_tag")
                                && !AdHelper.isEnabled(VApp.context, "is_qq_kkb_not_init_sdk_tag")) {
                            // Example: both flags disabled, so this reads back the `true`
                            // committed above and the VIP branch runs. If either flag is enabled,
                            // `isVip` stays true without this read.
                            isVip = AppPrefs.prefs.getBoolean("isvip", false);
                        }
                        if (isVip) {
                            // Success state: the pay button stays visible but gets a thank-you
                            // label, and the footer icon and user text get the supporter drawable.
                            SetFragment.this.payButton.setText("感谢支持,好用还可以赞赏哦");
                            SetFragment.this.userIconImage.setImageDrawable(SetFragment.this.getResources().getDrawable(2131689660));
                            SetFragment.this.userText.setText("欢迎尊敬的爱心赞赏用户 ");
                            Drawable drawable = SetFragment.this.getResources().getDrawable(2131689660);
                            // `setCompoundDrawables` draws only within the bounds already set on
                            // the drawable, so without this call the icon would have zero size.
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            SetFragment.this.userText.setCompoundDrawables(drawable, null, null, null);
                        } else {
                            // Non-VIP state: the pay button is made visible again and the default
                            // user drawables are restored.
                            SetFragment.this.payButton.setVisibility(View.VISIBLE);
                            SetFragment.this.userIconImage.setImageDrawable(SetFragment.this.getResources().getDrawable(2131689492));
                            Drawable drawable = SetFragment.this.getResources().getDrawable(2131689574);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            SetFragment.this.userText.setCompoundDrawables(drawable, null, null, null);
                        }
                    } else {
                        // Any status other than "9000", including a null one, only logs and leaves
                        // preferences and the UI unchanged.
                        LogUtil.show("支付宝支付异常!");
                    }
                }
            }
        };
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_set;
    }

    @Override
    public void initView(View view, Bundle bundle) {
        // Kept as a field for later use; it is null if the fragment is not attached when
        // `initView` runs.
        context = getActivity();
        payButton = view.findViewById(R.id.pay_button);
        this.userText = view.findViewById(R.id.user_text);
        this.headerImage = view.findViewById(R.id.head_icon);
        this.userIconImage = view.findViewById(R.id.foot_icon);
        this.vipItem = view.findViewById(R.id.item_vip);
        this.fullVideoItem = view.findViewById(R.id.item_full_video);
        this.sortItem = view.findViewById(R.id.item_sort);
        this.vipLayout = view.findViewById(R.id.vip_layout);
        this.hiddenItem = view.findViewById(R.id.item_hidden);
        this.pushItem = view.findViewById(R.id.item_push);
        this.speedTestItem = view.findViewById(R.id.item_speed_test);
        // The hidden and sort rows are set to GONE but still get click listeners, so they respond
        // again if made visible.
        this.hiddenItem.setVisibility(View.GONE);
        this.accessibilityItem = view.findViewById(R.id.item_accessibility);
        this.manualModeItem = view.findViewById(R.id.item_manual_mode);
        this.accessibilityItem.setOnClickListener(this);
        this.manualModeItem.setOnClickListener(this);
        this.sortItem.setVisibility(View.GONE);
        this.sortItem.setOnClickListener(this);
        this.payButton.setOnClickListener(this);
        this.pushItem.setOnClickListener(this);
        this.headerImage.setOnClickListener(this);
        this.userIconImage.setOnClickListener(this);
        this.userText.setOnClickListener(this);
        this.vipItem.setOnClickListener(this);
        this.speedTestItem.setOnClickListener(this);
        this.hiddenItem.setOnClickListener(this);
        this.fullVideoItem.setOnClickListener(this);
        view.findViewById(R.id.item_cache).setOnClickListener(this);
        view.findViewById(R.id.item_version).setOnClickListener(this);
        view.findViewById(R.id.item_agreement).setOnClickListener(this);
        view.findViewById(R.id.item_hidden).setOnClickListener(this);
        view.findViewById(R.id.item_privacy).setOnClickListener(this);
        view.findViewById(R.id.item_about).setOnClickListener(this);
        view.findViewById(R.id.item_rate).setOnClickListener(this);
        ViewGroup bannerContainer = view.findViewById(R.id.banner_layout);
        // Private "config" file, separate from the default preferences used by the payment
        // handler.
        this.configPrefs = getActivity().getSharedPreferences("config", Context.MODE_PRIVATE);
        this.itemIndex = this.configPrefs.getInt("Index", 2);
        this.configPrefs.getBoolean("SortUp", true);
        // The full-video row is shown only while this remote flag is enabled; it is evaluated once
        // per view creation.
        if (AdHelper.isEnabled(VApp.context, "is_show_fullvideo")) {
            this.fullVideoItem.setVisibility(View.VISIBLE);
        } else {
            this.fullVideoItem.setVisibility(View.GONE);
        }
        this.vipItem.setVisibility(View.GONE);
        this.pushItem.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
        this.headerImage.setImageDrawable(getResources().getDrawable(R.mipmap.set_header));
        this.userIconImage.setImageDrawable(getResources().getDrawable(R.mipmap.icon_user));
        // Whether or not the flag is set, both the VIP row and the VIP layout end up hidden.
        if (AdHelper.isEnabled(VApp.context, "mi_is_hide_vip")) {
            this.vipItem.setVisibility(View.GONE);
            this.vipLayout.setVisibility(View.GONE);
            return;
        }
        this.vipItem.setVisibility(View.GONE);
        this.vipLayout.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        // The outer switch handles cache, pay and speed test; every other id falls to the nested
        // switch. Ids with no case there, such as the header image, user icon, user text,
        // full-video and hidden rows, return without doing anything.
        switch (view.getId()) {
            case R.id.item_cache:
                // The fragment itself is passed to the task.
                new SettingsTask(this).execute();
                return;
            case R.id.pay_button:
                this.payAmount = 9.99;
                // The handler acts only on messages whose `what` is 1, so the payment outcome
                // matters only if `PayHelper` reports it that way.
                new PayHelper(getActivity()).pay(getActivity(), this.payAmount, this.handler);
                return;
            case R.id.item_speed_test:
                Intent intent = new Intent(getActivity(), SpeedTestActivity.class);
                startActivity(intent);
                return;
            default:
                String versionTitle;
                Intent intent2;
                switch (view.getId()) {
                    case R.id.item_about:
                        startActivity(new Intent(getActivity(), AboutActivity.class));
                        return;
                    case R.id.item_push:
                        startActivity(new Intent(getActivity(), GeTuiActivity.class));
                        return;
                    case R.id.item_accessibility:
                        intent2 = new Intent(getActivity(), WebActivity.class);
                        intent2.putExtra("title", "开启无障碍教程");
                        intent2.putExtra("url", "file:///android_asset/accessibility.html");
                        startActivity(intent2);
                        return;
                    case R.id.item_rate:
                        Uri marketUri = Uri.parse("market://details?id=" + getActivity().getPackageName());
                        Intent intent3 = new Intent(Intent.ACTION_VIEW, marketUri);
                        // Starts the target in a new task.
                        intent3.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent3);
                        return;
                    case R.id.item_manual_mode:
                        intent2 = new Intent(getActivity(), WebActivity.class);
                        intent2.putExtra("title", "手动模式教程");
                        intent2.putExtra("url", "file:///android_asset/self.html");
                        startActivity(intent2);
                        return;
                    case R.id.item_version:
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
                        try {
                            // Example: versionName "2.1" gives the title "版本: V2.1". If the
                            // package lookup throws, the title is empty.
                            versionTitle = "版本: V" + getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;
                        } catch (Exception e) {
                            e.printStackTrace();
                            versionTitle = "";
                        }
                        // The positive button's listener is empty; the dialog closes on its own
                        // when the button is pressed.
                        builder.setTitle(versionTitle).setMessage("当前为最新版本.").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                            }
                        }).show();
                        return;
                    case R.id.item_privacy:
                        Intent intent4 = new Intent(getActivity(), WebActivity.class);
                        intent4.putExtra("title", "隐私政策");
                        intent4.putExtra("url", "http://policy.example/privacy.html");
                        startActivity(intent4);
                        return;
                    case R.id.item_sort:
                        AlertDialog.Builder builder2 = new AlertDialog.Builder(getActivity(), AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
                        builder2.setTitle("排序模式");
                        builder2.setCancelable(true);
                        // Re-read so the dialog pre-checks the stored mode. With no stored value,
                        // index 2, the third entry of `sortModes`, is checked.
                        this.itemIndex = this.configPrefs.getInt("Index", 2);
                        // The choice and both buttons get listeners built from this fragment.
                        builder2.setSingleChoiceItems(R.array.sortModes, this.itemIndex, new SortChoiceListener(this));
                        builder2.setPositiveButton("升序", new SortAscListener(this));
                        builder2.setNegativeButton("降序", new SortDescListener(this));
                        builder2.create();
                        builder2.create().show();
                        return;
                    case R.id.item_agreement:
                        Intent intent5 = new Intent(getActivity(), WebActivity.class);
                        intent5.putExtra("title", "服务协议");
                        intent5.putExtra("url", "http://policy.example/service.html");
                        startActivity(intent5);
                        return;
                    case R.id.item_vip:
                        // Request code 1. The result comes back to `onActivityResult`, which only
                        // delegates to the superclass.
                        startActivityForResult(new Intent(getActivity(), VipActivity.class), 1);
                        return;
                    default:
                        return;
                }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
