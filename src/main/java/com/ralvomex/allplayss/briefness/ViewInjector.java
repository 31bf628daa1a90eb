package com.ralvomex.allplayss.briefness;

import android.view.View;

public class ViewInjector {
    /**
     * Always returns false and uses neither argument.
     */
    public static boolean injector(View brinessto, Object object) {
        return false;
    }


}
