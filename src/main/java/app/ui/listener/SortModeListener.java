package app.ui.listener;

import android.content.DialogInterface;

import com.belvalix.betterfly.view.VideoListFragment;

/**
 * 排序方式选择对话框的点击监听器
 * 职责：
 * 1. 接收用户点击的排序方式 (which参数)
 * 2. 更新fragment的sortMode和sortIndex字段
 * <p>
 * Sort Mode Selection Dialog Listener
 * Responsibility:
 * 1. Receive user's selected sort mode (which parameter)
 * 2. Update fragment's sortMode and sortIndex fields
 */
public class SortModeListener implements DialogInterface.OnClickListener {
    /**
     * 排序所属的 fragment
     */
    private final VideoListFragment fragment;

    /**
     * 构造函数 - 注入所有必需的引用
     */
    public SortModeListener(VideoListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 对话框的onClick回调
     * <p>
     * 执行流程：
     * 1. 从which参数获取排序方式
     * 2. 更新fragment的sortMode和sortIndex字段
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.sortMode = which;

        fragment.sortIndex = which;
    }
}
