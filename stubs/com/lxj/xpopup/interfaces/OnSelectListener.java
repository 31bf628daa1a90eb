// Stand-in for XPopup (com.lxj:xpopup), not the real library: it is not served here.
package com.lxj.xpopup.interfaces;

/**
 * Told which item of a popup list was chosen.
 */
public interface OnSelectListener {
    void onSelect(int position, String text);
}
