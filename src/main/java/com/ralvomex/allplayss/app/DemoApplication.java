package com.ralvomex.allplayss.app;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import com.hacknife.refresh.core.RefreshLayout;
import com.hacknife.refresh.core.footer.ClassicsFooter;
import com.hacknife.refresh.core.header.ClassicsHeader;

import d.h.a.a.f.a;
import d.h.a.a.f.b;
import d.h.a.a.f.d_2;
import d.h.a.a.f.f_2;
import d.h.a.a.f.g_2;

public class DemoApplication extends Application {

    @Override
    public void onCreate() {
        // The default header and footer factories are registered in Application.onCreate. Every
        // RefreshLayout built afterwards uses ClassicsHeader and ClassicsFooter unless it sets its
        // own.
        super.onCreate();
        //设置全局的Header构建器
        RefreshLayout.setDefaultRefreshHeaderCreator(new b() {
            @NonNull
            @Override
            public g_2 a(@NonNull Context context, @NonNull d_2 layout) {
                return new ClassicsHeader(context);
            }
        });
        //设置全局的Footer构建器
        RefreshLayout.setDefaultRefreshFooterCreator(new a() {
            @NonNull
            @Override
            public f_2 a(@NonNull Context context, @NonNull d_2 layout) {
                return new ClassicsFooter(context);
            }
        });
    }

}
