package app.ui.listener;

import app.widget.sheet.ActionListener;
import com.belvalix.betterfly.view.VideoListFragment;

/**
 * 视频列表菜单的空监听器
 * 职责：接收菜单项选择回调，不执行任何操作
 * <p>
 * Video List No-op Menu Listener
 * Responsibility: receive menu item selection callbacks without taking any action
 */
public class VideoNoOpMenuListener implements ActionListener {


    /**
     * 构造函数
     * Constructor
     *
     * @param fragment VideoListFragment instance (not used)
     */
    public VideoNoOpMenuListener(VideoListFragment fragment) {
    }

    /**
     * 菜单项选择回调 - 无操作
     * Menu item selection callback - no action
     *
     * @param position 菜单项位置
     * @param title    菜单项标题
     */
    @Override
    public void onSelect(int position, String title) {
    }
}
