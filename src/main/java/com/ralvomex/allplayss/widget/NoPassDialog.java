package com.ralvomex.allplayss.widget;

import com.ralvomex.allplayss.BriefnessInjector;

import d.o.a.f.a.a;

public class NoPassDialog extends a<NoPassDialogBriefnessor> {
    @Override
    public void a() {
         // Passes tv_content to BriefnessInjector.injector with null as the second argument.
         BriefnessInjector.injector(a.tv_content , null);
    }
}
