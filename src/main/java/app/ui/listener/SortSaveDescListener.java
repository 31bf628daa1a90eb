package app.ui.listener;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import app.ui.util.SortHelper;
import com.belvalix.betterfly.view.VideoListFragment;

/**
 * 排序方式对话框的「降序」按钮监听器
 * 职责：
 * 1. 将排序方式（降序）设置保存到SharedPreferences
 * 2. 执行对视频列表的排序（按排序模式和降序）
 * <p>
 * Sort Order Dialog's "Descending" Button Listener
 * Responsibility:
 * 1. Save descending sort setting to SharedPreferences
 * 2. Execute sorting on video list with selected sort mode and descending order
 */
public class SortSaveDescListener implements DialogInterface.OnClickListener {
    /**
     * 排序所属的 fragment
     */
    private final VideoListFragment fragment;

    /**
     * 构造函数 - 注入VideoListFragment引用
     */
    public SortSaveDescListener(VideoListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 降序按钮的onClick回调
     * <p>
     * 执行流程：
     * 1. 获取SharedPreferences编辑器
     * 2. 写入SortUp=false (降序)
     * 3. 写入SortMode=当前排序字段
     * 4. 写入Index=当前排序索引
     * 5. 提交到SharedPreferences
     * 6. 调用SortHelper实例对视频列表进行排序
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        SharedPreferences.Editor editor = fragment.prefs.edit();

        // 降序
        editor.putBoolean("SortUp", false);

        editor.putInt("SortMode", fragment.sortMode);

        editor.putInt("Index", fragment.sortIndex);

        editor.commit();

        // 调用排序助手对视频列表排序
        SortHelper.getInstance(fragment.getActivity()).sortVideoItem(fragment.sortMode, false);
        // 参数1: 排序模式
        // 参数2: false = 降序
    }
}
