/*
 * Handles accepting the privacy policy: closes the dialog, stores isFirst_ali as false, then calls
 * initLeanCloud and AdHelper.init for the splash activity.
 */
package app.ui.listener;

import com.belvalix.betterfly.view.SplashActivity;
import com.belvalix.betterfly.widget.PolicyDialog;

import app.common.helper.AdHelper;

/**
 * Describe   :app隐私政策点击“同意”后的handler
 */
public class YesClickHandler implements PolicyDialog.onYesOnclickListener {

    public final SplashActivity activity;
    public final PolicyDialog dialog;

    public YesClickHandler(SplashActivity activity, PolicyDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onYesClick() {
        dialog.dismiss();
        AdHelper.saveBoolean("isFirst_ali", false, activity);
        SplashActivity.initLeanCloud(activity);
        // Ad setup runs only after consent and after initLeanCloud.
        AdHelper.init(activity, activity.messageHandler);
    }
}
