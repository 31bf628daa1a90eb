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
    public String title;
    /** The item texts. */
    public String[] data;
    /** The item icons, or null. */
    public int[] iconIds;
    /** Told the chosen item. */
    public OnSelectListener selectListener;
    /** The checked item, -1 for none. */
    public int checkedPosition = -1;

    public BottomListPopupView(Context context) {
        super(context);
    }

    @Override
    public void show() {
        showList(title, data, selectListener);
    }
}
