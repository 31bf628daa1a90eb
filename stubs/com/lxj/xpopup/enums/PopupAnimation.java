// Stand-in for XPopup (com.lxj:xpopup), not the real library: it is not served here.
package com.lxj.xpopup.enums;

public enum PopupAnimation {
    ScrollAlphaFromTop
}
