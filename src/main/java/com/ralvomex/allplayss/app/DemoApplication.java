/*
 * Registers application-wide default header and footer factories for RefreshLayout when the app
 * process starts, so refresh layouts get the classic header and footer by default.
 */
package com.ralvomex.allplayss.app;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import com.hacknife.refresh.core.RefreshLayout;
import com.hacknife.refresh.core.footer.ClassicsFooter;
import com.hacknife.refresh.core.header.ClassicsHeader;

import com.hacknife.refresh.core.api.DefaultRefreshFooterCreator;
import com.hacknife.refresh.core.api.DefaultRefreshHeaderCreator;
import com.hacknife.refresh.core.api.Refresh;
import com.hacknife.refresh.core.api.RefreshFooter;
import com.hacknife.refresh.core.api.RefreshHeader;

public class DemoApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        //设置全局的Header构建器
        RefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @NonNull
            @Override
            public RefreshHeader createRefreshHeader(@NonNull Context context, @NonNull Refresh layout) {
                // Each call builds a new header for the given context, so no header view is shared
                // between layouts.
                return new ClassicsHeader(context);
            }
        });
        //设置全局的Footer构建器
        RefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @NonNull
            @Override
            public RefreshFooter createRefreshFooter(@NonNull Context context, @NonNull Refresh layout) {
                // Built fresh on every call, for the same reason as the header.
                return new ClassicsFooter(context);
            }
        });
    }

}
