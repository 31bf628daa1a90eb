// Stand-in for XPopup (com.lxj:xpopup), not the real library: it is not served here. Keeps the
// members that the callers use, as they spell them.
package com.lxj.xpopup.impl;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

/**
 * A list attached to a view ({@code a.e}).
 */
public class AttachListPopupView extends BasePopupView {
    /** The item texts. */
    public String[] B;
    /** The item icons, parallel to {@link #B}. */
    public int[] C;
    /** Told the chosen item. */
    public OnSelectListener D;
    /** Offsets from the attached view. */
    public int q, r;

    public AttachListPopupView(Context context) {
        super(context);
    }

    @Override
    public void i() {
        showList(null, B, D);
    }
}
