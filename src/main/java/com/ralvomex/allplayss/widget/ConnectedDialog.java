package com.ralvomex.allplayss.widget;

import com.ralvomex.allplayss.briefness.ViewInjector;

import d.o.a.f.a.a;

/**
 * 名称： 连接成功  dialog
 */
public class ConnectedDialog extends a<ConnectedDialogBriefnessor> {
    @Override
    public void a() {
        // Passes tv_content to ViewInjector.injector with null as the second argument.
        ViewInjector.injector(a.tv_content , null);
    }
}
