package app.ui.listener;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import app.ui.util.SortHelper;
import com.belvalix.betterfly.view.VideoListFragment;

/**
 * 排序方式对话框的「升序」按钮监听器
 * 职责：
 * 1. 将升序排列设置保存到SharedPreferences
 * 2. 执行对视频列表的排序（按排序模式和升序）
 * <p>
 * Sort Order Dialog's "Ascending" Button Listener
 * Responsibility:
 * 1. Save ascending sort setting to SharedPreferences
 * 2. Execute sorting on video list with selected sort mode and ascending order
 */
public class SortSaveAscListener implements DialogInterface.OnClickListener {
    /**
     * 排序所属的 fragment
     */
    private final VideoListFragment fragment;

    /**
     * 构造函数 - 注入VideoListFragment引用
     */
    public SortSaveAscListener(VideoListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 升序按钮的onClick回调
     * <p>
     * 执行流程：
     * 1. 获取SharedPreferences编辑器
     * 2. 写入SortUp=true (升序)
     * 3. 写入SortMode=当前排序字段
     * 4. 写入Index=当前排序索引
     * 5. 提交到SharedPreferences
     * 6. 调用SortHelper实例对视频列表进行排序
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        SharedPreferences.Editor editor = fragment.prefs.edit();

        // 升序
        editor.putBoolean("SortUp", true);

        editor.putInt("SortMode", fragment.sortMode);

        editor.putInt("Index", fragment.sortIndex);

        editor.commit();

        // 调用排序助手对视频列表排序
        SortHelper.getInstance(fragment.getActivity()).sortVideoItem(fragment.sortMode, true);
        // 参数1: 排序模式
        // 参数2: true = 升序
    }
}
