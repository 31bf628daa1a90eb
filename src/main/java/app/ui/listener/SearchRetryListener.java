/*
 * Dialog button handler that asks the stored SearchIndexFragment to open its VIP activity and then
 * dismisses the dialog, whatever button index arrives.
 */
package app.ui.listener;

import android.content.DialogInterface;

import com.belvalix.betterfly.view.SearchIndexFragment;

public class SearchRetryListener implements DialogInterface.OnClickListener {
    private final SearchIndexFragment fragment;

    public SearchRetryListener(SearchIndexFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(DialogInterface dialog, int which) {
        fragment.openVipActivity();
        dialog.dismiss();
    }
}
