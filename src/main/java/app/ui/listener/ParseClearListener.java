package app.ui.listener;

import android.content.DialogInterface;

import com.belvalix.betterfly.view.ParseFragment;

public class ParseClearListener implements DialogInterface.OnClickListener {
    private final ParseFragment fragment;

    public ParseClearListener(ParseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        ParseFragment.rateApp(fragment);
        paramDialogInterface.dismiss();
    }
}
