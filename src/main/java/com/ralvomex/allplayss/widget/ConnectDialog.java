package com.ralvomex.allplayss.widget;

import d.o.a.f.a.a;

/**
 * 名称： 连接 dialog
 */
public class ConnectDialog extends a<ConnectDialogBriefnessor> {
}
