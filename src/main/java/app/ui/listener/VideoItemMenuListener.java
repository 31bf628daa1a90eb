package app.ui.listener;

import android.os.Message;

import app.widget.sheet.ActionListener;
import com.belvalix.betterfly.view.VideoListFragment;

import java.io.File;

/**
 * 视频列表项上下文菜单项点击监听器
 * 职责：
 * 1. 处理视频列表项菜单项点击事件
 * 2. 支持4种菜单操作: 播放/删除/移除记录并刷新/修复重置
 * 3. 调用fragment中的视频操作方法
 * <p>
 * Video List Item Context Menu Listener
 * Responsibility:
 * 1. Handle video list item context menu selections
 * 2. Support 4 menu operations: Play/Delete/Remove-and-refresh/Repair
 * 3. Call fragment video operation methods
 */
public class VideoItemMenuListener implements ActionListener {

    private final VideoListFragment fragment;
    private final File file;
    private final int position;

    /**
     * 构造函数 - 注入VideoListFragment引用、File对象和position
     */
    public VideoItemMenuListener(VideoListFragment fragment, File file, int position) {
        this.fragment = fragment;
        this.file = file;
        this.position = position;
    }

    /**
     * 菜单项点击回调
     * <p>
     * 执行流程:
     * - case 0: playVideo() - 播放视频
     * - case 1: deleteVideo() - 删除视频
     * - case 2: 如已记录则移除，然后通知列表刷新该位置
     * - case 3: repair() - 修复重置
     */
    @Override
    public void onSelect(int which, String title) {
        switch (which) {
            case 0:
                VideoListFragment.playVideo(fragment, file.getPath());
                break;

            case 1:
                VideoListFragment.deleteVideo(fragment, file.getPath(), position);
                break;

            case 2:
                if (fragment.secretManager.contains(file.getPath())) {
                    fragment.secretManager.remove(file.getPath());
                }
                // 通过 Handler 通知刷新该位置
                Message msg = fragment.messageHandler.obtainMessage();
                msg.what = 9;
                msg.obj = position;
                msg.sendToTarget();
                break;
            case 3:
                fragment.secretManager.repair(file.getPath());
                break;


        }

    }

}
