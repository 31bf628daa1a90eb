/*
 * Routes clicks from a PayDialog by view id. The cancel and no buttons only dismiss the dialog.
 * The yes button dismisses it and then calls OnLineFragment.rateApp with the stored fragment.
 */
package app.ui.listener;

import android.view.View;

import com.belvalix.betterfly.R;
import com.belvalix.betterfly.view.OnLineFragment;
import com.belvalix.betterfly.widget.PayDialog;

public class OnLinePayListener implements View.OnClickListener {
    private final OnLineFragment fragment;
    private final PayDialog dialog;

    public OnLinePayListener(OnLineFragment fragment, PayDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Any id other than these three matches no case, so nothing happens and the dialog stays
        // open.
        switch (view.getId()) {
            case R.id.bt_cancel:
                // 取消
                dialog.dismiss();
                break;
            case R.id.bt_yes:
                dialog.dismiss();
                OnLineFragment.rateApp(fragment);
                break;
            case R.id.bt_no:
                dialog.dismiss();
                break;
        }
    }
}
