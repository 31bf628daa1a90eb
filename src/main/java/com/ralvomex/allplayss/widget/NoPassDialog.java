package com.ralvomex.allplayss.widget;

import com.ralvomex.allplayss.briefness.ViewInjector;

import d.o.a.f.a.a;

public class NoPassDialog extends a<NoPassDialogBriefnessor> {
    @Override
    public void a() {
         // Passes tv_content to ViewInjector.injector with null as the second argument.
         ViewInjector.injector(a.tv_content , null);
    }
}
