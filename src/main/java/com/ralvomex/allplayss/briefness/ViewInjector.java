/*
 * Its single method ignores both arguments and always returns false.
 */
package com.ralvomex.allplayss.briefness;

import android.view.View;

public class ViewInjector {
    public static boolean injector(View view, Object object) {
        return false;
    }


}
