/*
 * Binds dialog_no_pass after the base bind, keeps the content text and two buttons in fields, and
 * makes cancel and confirm both dismiss the host NoPassDialog; clearAll nulls the three fields
 * after the base clearing.
 */
package com.ralvomex.allplayss.widget;

import android.view.View;
import android.widget.TextView;

import com.hacknife.briefness.B;
import com.ralvomex.allplayss.R;

public class NoPassDialogBriefnessor extends B<NoPassDialog> {
    public TextView tv_content,tv_cancel,tv_confirm;
    @Override
    public void clearAll() {
        super.clearAll();
        tv_content = null;
        tv_cancel = null;
        tv_confirm = null;
    }
    @Override
    public void bind(NoPassDialog host, Object source) {
        super.bind(host, source, R.layout.dialog_no_pass);
        tv_content = view.findViewById(R.id.tv_content);
        tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_confirm = view.findViewById(R.id.tv_confirm);

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NoPassDialogBriefnessor.this.host.dismiss();
            }
        });
        // Confirm behaves exactly like cancel: it only dismisses, so a caller cannot tell the two
        // apart from this class.
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NoPassDialogBriefnessor.this.host.dismiss();
            }
        });
    }
}
