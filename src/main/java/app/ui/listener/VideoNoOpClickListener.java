package app.ui.listener;

import android.content.DialogInterface;

import com.belvalix.betterfly.view.VideoListFragment;

/**
 * 视频列表对话框的空按钮监听器
 * 职责：接收按钮点击回调，不执行任何操作
 * <p>
 * Video List No-op Dialog Listener
 * Responsibility: receive button click callbacks without taking any action
 */
public class VideoNoOpClickListener implements DialogInterface.OnClickListener {


    /**
     * 构造函数
     * Constructor
     *
     * @param fragment VideoListFragment 实例 (未使用)
     */
    public VideoNoOpClickListener(VideoListFragment fragment) {
    }

    /**
     * 按钮点击回调 - 无操作
     * Button click callback - no action
     *
     * @param dialog 对话框
     * @param which  按钮索引
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
