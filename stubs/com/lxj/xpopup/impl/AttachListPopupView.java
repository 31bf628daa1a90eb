// Stand-in for XPopup (com.lxj:xpopup), not the real library: it is not served here. Keeps the
// members that the callers use, as they spell them.
package com.lxj.xpopup.impl;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

/**
 * A list attached to a view ({@code popupInfo.atView}).
 */
public class AttachListPopupView extends BasePopupView {
    /** The item texts. */
    public String[] data;
    /** The item icons, parallel to {@link #data}. */
    public int[] iconIds;
    /** Told the chosen item. */
    public OnSelectListener selectListener;
    /** Offsets from the attached view. */
    public int defaultOffsetY, defaultOffsetX;

    public AttachListPopupView(Context context) {
        super(context);
    }

    @Override
    public void show() {
        showList(null, data, selectListener);
    }
}
