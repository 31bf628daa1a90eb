/*
 * Builds the about screen inside the BasicActivity lifecycle, and initView does all of the setup,
 * so the empty initData and initListener overrides add nothing. It shows the installed version
 * name and underlines the filing-number and privacy texts so they look like links. Those texts and
 * the agreement row open WebActivity with a "title" and "url" extra, while the email row opens a
 * contact dialog.
 */
package com.belvalix.betterfly.view;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.belvalix.betterfly.R;
import com.belvalix.betterfly.widget.ItemView;

import app.ui.listener.ClipCopyListener;
import app.ui.listener.DismissListener;

/**
 * 应用介绍界面
 */
public class AboutActivity extends BasicActivity {

	public TextView versionText;
	public TextView icpText; 
	public TextView privacyText;
	public ItemView emailItem, agreementItem;

	@Override
	public void initView() {
		// This call must come first, because BasicActivity's setContentView override finds the
		// toolbar and installs it as the support action bar; the actionbar and toolbar calls below
		// depend on that.
		setContentView(R.layout.activity_about);
		versionText = findViewById(R.id.version_text);
		icpText = findViewById(R.id.icp_text);
		privacyText = findViewById(R.id.privacy_text);
		emailItem = findViewById(R.id.item_email);
		agreementItem = findViewById(R.id.item_agreement);


		// 设置actionbar
		ActionBar actionbar = getSupportActionBar();
		actionbar.setDisplayHomeAsUpEnabled(true);
		actionbar.setTitle(R.string.app_name);
		// The navigation icon reuses onBackPressed, so it goes through BasicActivity's check for
		// child fragments that take the back key before the screen closes.
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		// 显示版本信息
		String version;
		try {
			// Reads versionName for this app's own package. Any exception is caught, so a failed
			// lookup leaves the version line blank instead of stopping the screen.
			version = "Version: V" + getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (Exception e) {
			e.printStackTrace();
			version = "";
		}
		versionText.setText(version);

		// 设置ICP备案和隐私政策超链接
		icpText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		icpText.setText("ICP备案号：闽ICP备2023011037号-4A");


		privacyText.setText("隐私政策");
		privacyText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);


		final FrameLayout adLayout=findViewById(R.id.ad_layout);

		// 设置超链接点击事件
		icpText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent mIntent = new Intent(AboutActivity.this, WebActivity.class);
				mIntent.putExtra("title", "ICP/IP地址/域名信息备案管理系统");
				mIntent.putExtra("url", "https://beian.miit.gov.cn/");
				startActivity(mIntent);
			}
		});

		privacyText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent mIntent = new Intent(AboutActivity.this, WebActivity.class);
				mIntent.putExtra("title", "隐私政策");
				mIntent.putExtra("url", "http://docs.example/yszc/kkb/yszc_kb.html");
				startActivity(mIntent);
			}
		});


		emailItem.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showContactDialog(AboutActivity.this);
			}
		});

		agreementItem.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent mIntent = new Intent(AboutActivity.this, WebActivity.class);
				mIntent.putExtra("title", "服务协议");
				mIntent.putExtra("url", "http://docs.example/yszc/kkb/duty_kb.html");
				startActivity(mIntent);
			}
		});

	}

	@Override
	public void initData() {}

	@Override
	public void initListener() {}


	/**
	 * Static, so it can be called with any AboutActivity. The builder uses the activity field that
	 * BasicActivity.onCreate sets, so the activity passed in must already have been created.
	 */
	public static void showContactDialog(AboutActivity activity) 
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(activity.activity, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
		builder.setTitle("发送邮件");
		// The dialog is not cancelable, so back presses and outside taps leave it open. Only the
		// copy button, handled by ClipCopyListener, or the cancel button, handled by
		// DismissListener, ends it.
		builder.setCancelable(false);
		builder.setMessage("感谢您的支持，有建议和反馈的请邮件联系我们，邮件地址：support@mail.example");
		builder.setPositiveButton("一键复制", new ClipCopyListener(activity));
		builder.setNegativeButton("取消", new DismissListener(activity));
		builder.show();

	}

}
