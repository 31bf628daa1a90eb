/*
 * Handles clicks in a PayDialog shown from MovFragment. Each handled button dismisses the dialog
 * before acting: yes calls MovFragment.rateApp, and no calls the fragment's openVipActivity.
 */
package app.ui.listener;

import android.view.View;

import com.belvalix.betterfly.R;
import com.belvalix.betterfly.view.MovFragment;
import com.belvalix.betterfly.widget.PayDialog;

public class PayDialogListener implements View.OnClickListener {

    private final MovFragment fragment;
    private final PayDialog dialog;

    public PayDialogListener(MovFragment fragment, PayDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Ids other than bt_yes and bt_no match no case, so nothing runs and the dialog stays
        // open.
        switch (view.getId()) {
            case R.id.bt_yes:
                dialog.dismiss();
                MovFragment.rateApp(fragment);
                break;
            case R.id.bt_no:
                dialog.dismiss();
                fragment.openVipActivity();
                break;
        }
    }
}
