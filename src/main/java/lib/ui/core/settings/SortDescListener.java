/*
 * Same save and sort as SortAscListener, with asc false, so SortUp is saved false.
 */
package lib.ui.core.settings;

import com.ralvomex.allplayss.home.SetFragment;

/**
 * 设置页排序对话框的「降序」按钮（与 app.ui.listener.SortSaveDescListener 同样的键）
 */
public class SortDescListener extends SortAscListener {

    public SortDescListener(SetFragment fragment) {
        super(fragment, false);
    }
}
