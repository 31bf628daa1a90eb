package com.ralvomex.allplayss.widget;

import com.ralvomex.allplayss.briefness.ViewInjector;

import d.o.a.f.a.BriefnessDialog;

public class NoPassDialog extends BriefnessDialog<NoPassDialogBriefnessor> {
    @Override
    public void initView() {
         // Passes tv_content to ViewInjector.injector with null as the second argument.
         ViewInjector.injector(briefnessor.tv_content , null);
    }
}
