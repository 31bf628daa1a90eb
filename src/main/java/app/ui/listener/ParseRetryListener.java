/*
 * Dialog button handler that dismisses the dialog first and then asks the stored ParseFragment to
 * open its VIP activity; the button index is ignored.
 */
package app.ui.listener;

import android.content.DialogInterface;

import com.belvalix.betterfly.view.ParseFragment;

public class ParseRetryListener implements DialogInterface.OnClickListener {
    private final ParseFragment fragment;

    public ParseRetryListener(ParseFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        fragment.openVipActivity();
    }
}
