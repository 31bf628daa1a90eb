// Stand-in for XPopup (com.lxj:xpopup), not the real library: it is not served here. Keeps the
// members that the callers use, as they spell them.
package com.lxj.xpopup.core;

import android.app.AlertDialog;
import android.content.Context;

import com.lxj.xpopup.interfaces.OnSelectListener;

/**
 * A popup list shown as a plain list dialog: choosing an item dismisses it and hands the item's
 * position and text to the listener.
 */
public abstract class BasePopupView {
    public final Context context;
    /** The options set by the caller before {@link #show()}. */
    public PopupInfo popupInfo;
    public AlertDialog dialog;

    protected BasePopupView(Context context) {
        this.context = context;
    }

    /** Shows the popup. */
    public abstract void show();

    protected void showList(String title, final String[] items, final OnSelectListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title)
                .setItems(items, (d, which) -> {
                    if (listener != null) {
                        listener.onSelect(which, items[which]);
                    }
                });
        dialog = builder.create();
        dialog.setCanceledOnTouchOutside(popupInfo == null || popupInfo.isDismissOnTouchOutside);
        dialog.show();
    }
}
