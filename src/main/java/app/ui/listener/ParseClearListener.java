/*
 * Dialog button handler that calls ParseFragment.rateApp for the stored fragment and only then
 * dismisses the dialog, whichever button index arrives.
 */
package app.ui.listener;

import android.content.DialogInterface;

import com.belvalix.betterfly.view.ParseFragment;

public class ParseClearListener implements DialogInterface.OnClickListener {
    private final ParseFragment fragment;

    public ParseClearListener(ParseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ParseFragment.rateApp(fragment);
        dialog.dismiss();
    }
}
