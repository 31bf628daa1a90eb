package com.ralvomex.allplayss.widget;

import d.o.a.f.a.BriefnessDialog;

/**
 * 名称： 连接 dialog
 */
public class ConnectDialog extends BriefnessDialog<ConnectDialogBriefnessor> {
}
