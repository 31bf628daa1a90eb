/*
 * Binds the connect dialog's layout, dialog_input_verification_code, after the base bind, looks up
 * the password field and two buttons, and makes both buttons dismiss the host dialog.
 */
package com.ralvomex.allplayss.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.hacknife.briefness.B;
import com.ralvomex.allplayss.R;

/**
 * 名称： 连接 dialog bf
 */
public class ConnectDialogBriefnessor extends B<ConnectDialog> {
    public EditText et_password;
    public TextView tv_cancel, tv_confirm;
    /**
     * clearAll first runs the base clearing, then nulls the three view fields set in bind, so they
     * no longer point at the layout's views.
     */
    @Override
    public void clearAll() {
        super.clearAll();
        et_password = null;
        tv_cancel = null;
        tv_confirm = null;
    }
    @Override
    public void bind(ConnectDialog host, Object source) {
        super.bind(host, source, R.layout.dialog_input_verification_code);
        et_password = view.findViewById(R.id.et_password);
        tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_confirm = view.findViewById(R.id.tv_confirm);

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConnectDialogBriefnessor.this.host.dismiss();
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String password = et_password.getText().toString().trim();
                ConnectDialogBriefnessor.this.host.dismiss();
            }
        });
    }
}
