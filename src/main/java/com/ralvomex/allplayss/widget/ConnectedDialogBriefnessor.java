/*
 * Binds dialog_connected after the base bind, finds the content text and three action views, and
 * sets each action to dismiss the host ConnectedDialog; clearAll nulls all four fields after the
 * base clearing.
 */
package com.ralvomex.allplayss.widget;

import android.view.View;
import android.widget.TextView;

import com.hacknife.briefness.B;
import com.ralvomex.allplayss.R;

/**
 * 名称： 连接成功 dialog
 */
public class ConnectedDialogBriefnessor extends B<ConnectedDialog> {
    public TextView tv_content,tv_see_pwd,tv_cancel,tv_confirm;
    @Override
    public void clearAll() {
        super.clearAll();
        tv_content = null;
        tv_see_pwd = null;
        tv_cancel = null;
        tv_confirm = null;
    }
    @Override
    public void bind(ConnectedDialog host, Object source) {
        super.bind(host, source, R.layout.dialog_connected);
        // tv_content gets no listener here; ConnectedDialog's initView passes it to ViewInjector.
        tv_content = view.findViewById(R.id.tv_content);
        tv_see_pwd = view.findViewById(R.id.tv_see_pwd);
        tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_confirm = view.findViewById(R.id.tv_confirm);
        // All three actions run the same dismiss call, so none of them passes a result back to the
        // host.
        tv_see_pwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConnectedDialogBriefnessor.this.host.dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConnectedDialogBriefnessor.this.host.dismiss();
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConnectedDialogBriefnessor.this.host.dismiss();
            }
        });
    }
}
