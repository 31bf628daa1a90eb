/*
 * Routes clicks from the pay dialog's two buttons: upvote dismisses it and asks the fragment to
 * rate the app, open-vip dismisses it and opens the VIP screen; other views are ignored.
 */
package app.ui.listener;

import android.view.View;

import com.belvalix.betterfly.R;
import com.belvalix.betterfly.view.VideoListFragment;
import com.belvalix.betterfly.widget.PayDialog;

public class PayClickListener implements View.OnClickListener {

    public final PayDialog dialog;
    public final VideoListFragment fragment;

    public PayClickListener(VideoListFragment fragment, PayDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_upvote:
                // Each branch dismisses first so the dialog is gone when the next screen or prompt
                // appears.
                dialog.dismiss();
                VideoListFragment.rateApp(fragment);
                break;
            case R.id.bt_open_vip:
                dialog.dismiss();
                fragment.openVipActivity();
                break;
            default:
                break;
        }
    }
}
