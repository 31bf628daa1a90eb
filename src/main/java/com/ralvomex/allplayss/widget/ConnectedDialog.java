package com.ralvomex.allplayss.widget;

import com.ralvomex.allplayss.briefness.ViewInjector;

import d.o.a.f.a.BriefnessDialog;

/**
 * 名称： 连接成功  dialog
 */
public class ConnectedDialog extends BriefnessDialog<ConnectedDialogBriefnessor> {
    @Override
    public void initView() {
        // Passes tv_content to ViewInjector.injector with null as the second argument.
        ViewInjector.injector(briefnessor.tv_content , null);
    }
}
