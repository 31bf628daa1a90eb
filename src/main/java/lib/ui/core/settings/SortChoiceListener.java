/*
 * Stores the clicked row index on the fragment's itemIndex; nothing is saved until the ascending
 * or descending button reads that index and saves it.
 */
package lib.ui.core.settings;

import android.content.DialogInterface;

import com.ralvomex.allplayss.home.SetFragment;

/**
 * 设置页排序对话框的单选监听：记下选中的排序方式（app.ui.listener.SortModeListener 的设置页版本）
 */
public class SortChoiceListener implements DialogInterface.OnClickListener {
    private final SetFragment fragment;

    public SortChoiceListener(SetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.itemIndex = which;
    }
}
