// Stand-in for XPopup (com.lxj:xpopup), not the real library: it is not served here. Keeps the
// members that the callers use, as they spell them.
package com.lxj.xpopup.impl;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

/**
 * A titled list that rises from the bottom.
 */
public class BottomListPopupView extends BasePopupView {
    public String t;
    /** The item texts. */
    public String[] u;
    /** The item icons, or null. */
    public int[] v;
    /** Told the chosen item. */
    public OnSelectListener w;
    /** The checked item, -1 for none. */
    public int x = -1;

    public BottomListPopupView(Context context) {
        super(context);
    }

    @Override
    public void i() {
        showList(t, u, w);
    }
}
