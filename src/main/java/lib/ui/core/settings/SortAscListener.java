package lib.ui.core.settings;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import app.ui.util.SortHelper;
import com.ralvomex.allplayss.home.SetFragment;

/**
 * 设置页排序对话框的「升序」按钮：保存排序设置（与 app.ui.listener.SortSaveAscListener 同样的键）
 * 并重排视频列表；SortDescListener 以降序复用它。
 */
public class SortAscListener implements DialogInterface.OnClickListener {
    private final SetFragment fragment;
    private final boolean asc;

    public SortAscListener(SetFragment fragment) {
        this(fragment, true);
    }

    SortAscListener(SetFragment fragment, boolean asc) {
        this.fragment = fragment;
        this.asc = asc;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // itemIndex holds the saved index until a choice replaces it, so it stands for the mode too.
        SharedPreferences.Editor editor = fragment.configPrefs.edit();
        editor.putBoolean("SortUp", asc);
        editor.putInt("SortMode", fragment.itemIndex);
        editor.putInt("Index", fragment.itemIndex);
        editor.commit();
        SortHelper.getInstance(fragment.getActivity()).sortVideoItem(fragment.itemIndex, asc);
    }
}
