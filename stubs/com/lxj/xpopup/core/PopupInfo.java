// Stand-in for XPopup (com.lxj:xpopup), not the real library: it is not served here. Keeps the
// members that the callers use, as they spell them.
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.enums.PopupAnimation;

/**
 * The options of one popup.
 */
public class PopupInfo {
    /** Whether a touch outside the popup dismisses it. */
    public boolean isDismissOnTouchOutside = true;
    /** The view the popup is attached to. */
    public View atView;
    /** The animation the popup shows with. */
    public PopupAnimation popupAnimation;
    /** Whether the popup is centred horizontally on its view. */
    public boolean isCenterHorizontal;
}
