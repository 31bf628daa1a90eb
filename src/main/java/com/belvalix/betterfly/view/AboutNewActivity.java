/*
 * A standalone version of the about screen built on AppCompatActivity rather than BasicActivity,
 * so no toolbar is installed and it wires its own back button. It shows the version name and an
 * underlined filing number that opens WebActivity with a "title" and "url" extra.
 */
package com.belvalix.betterfly.view;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.belvalix.betterfly.R;

/**
 * 应用介绍界面
 */
public class AboutNewActivity extends AppCompatActivity {

	public TextView versionText;
	public TextView icpText;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_new);
		versionText = findViewById(R.id.version_text);
		icpText = findViewById(R.id.icp_text);

		// 显示版本信息
		String version;
		try {
			version = "Version: V" + getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (Exception e) {
			e.printStackTrace();
			version = "";
		}
		versionText.setText(version);
		// Without a toolbar, the layout's back_btn view supplies back navigation, and
		// onBackPressed here is the plain AppCompatActivity one.
		findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		// 设置ICP备案超链接
		icpText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		icpText.setText("ICP备案号：闽ICP备2023011037号-4A");

		final FrameLayout adLayout=findViewById(R.id.ad_layout);

		// 设置超链接点击事件
		icpText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent mIntent = new Intent(AboutNewActivity.this, WebActivity.class);
				mIntent.putExtra("title", "ICP/IP地址/域名信息备案管理系统");
				mIntent.putExtra("url", "https://beian.miit.gov.cn/");
				startActivity(mIntent);
			}
		});

	}

}
