/*
 * Handles declining the privacy policy: closes the dialog, stores isFirst_ali as true and closes
 * the splash activity.
 */
package app.ui.listener;

import com.belvalix.betterfly.view.SplashActivity;
import com.belvalix.betterfly.widget.PolicyDialog;

import app.common.helper.AdHelper;

/**
 * Describe   :app隐私政策点击“不同意”后的handler
 */
public class NoClickHandler implements PolicyDialog.onNoOnclickListener {

    public final SplashActivity activity;
    public final PolicyDialog dialog;

    public NoClickHandler(SplashActivity activity, PolicyDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onNoClick() {
        dialog.dismiss();
        AdHelper.saveBoolean("isFirst_ali", true, activity);
        // Only the splash activity is ended; none of the setup done on acceptance runs on this
        // path.
        activity.finish();
    }
}
