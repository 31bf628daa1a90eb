/*
 * Dialog button handler that calls SearchIndexFragment.openMarketPage with the stored fragment and
 * then dismisses the dialog; the button index is not read.
 */
package app.ui.listener;

import android.content.DialogInterface;

import com.belvalix.betterfly.view.SearchIndexFragment;

public class SearchClearListener implements DialogInterface.OnClickListener {
    private final SearchIndexFragment fragment;

    public SearchClearListener(SearchIndexFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(DialogInterface dialog, int which) {
        SearchIndexFragment.openMarketPage(fragment);
        dialog.dismiss();
    }
}
