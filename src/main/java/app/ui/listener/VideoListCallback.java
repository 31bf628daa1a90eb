/*
 * Applies the fragment's option menu by position: 0 and 2 switch the list mode, 1 guards mode 1
 * behind a gesture password, and 3 opens the sort dialog; other positions are ignored.
 */
package app.ui.listener;

import android.content.Intent;

import com.belvalix.betterfly.gesture.GestureEditActivity;
import com.belvalix.betterfly.gesture.GestureVerifyActivity;
import com.belvalix.betterfly.view.VideoListFragment;

import app.common.helper.AdHelper;
import app.ui.util.LogUtil;
import app.widget.action.ActionListener;

public class VideoListCallback implements ActionListener {

    public final VideoListFragment fragment;

    public VideoListCallback(VideoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOptionChosen(int positionOfOption, String textOfOption) {
        switch (positionOfOption) {
            case 0:
                fragment.mode = 0;
                fragment.updateMode();
                break;
            case 1:
                // Already in mode 1, so no password check is needed.
                if (fragment.mode == 1)
                    return;
                // verify the gesture password if one is set, otherwise set one first
                if (AdHelper.getBoolean("is_pref_setted_key", fragment.getActivity())) {
                    Intent intent = new Intent(fragment.getActivity(), GestureVerifyActivity.class);
                    // The mode is left unchanged here; request codes 200 for verifying and 100 for
                    // first-time setup let the fragment tell the results apart.
                    fragment.startActivityForResult(intent, 200);
                } else {
                    Intent intent = new Intent(fragment.getActivity(), GestureEditActivity.class);
                    fragment.startActivityForResult(intent, 100);
                }

                break;
            case 2:
                fragment.mode = 2;
                fragment.updateMode();
                // The empty-favorites tip shows only when the list exists and is empty; a null
                // list shows nothing.
                if (fragment.favoriteFiles != null &&
                    fragment.favoriteFiles.size() == 0) {
                    LogUtil.showTip("您还没添加你喜欢的视频，快去本地视频添加吧");
                }
                break;
            case 3:
                VideoListFragment.showSortDialog(fragment);
                break;
        }
    }
}
