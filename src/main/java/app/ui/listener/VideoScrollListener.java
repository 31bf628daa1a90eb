package app.ui.listener;

import android.view.View;
import android.widget.AbsListView;

import com.belvalix.betterfly.view.VideoListFragment;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

/**
 * 列表滚动监听器
 * 职责：
 * 1. 监听列表的滚动事件
 * 2. 在滚动停止时隐藏播放器并处理播放器状态
 * <p>
 * List Scroll Listener
 * Responsibility:
 * 1. Monitor scroll events on the list
 * 2. Hide the player and handle its state when scrolling stops
 */
public class VideoScrollListener implements AbsListView.OnScrollListener {

    private final VideoListFragment fragment;

    /**
     * 构造函数 - 注入 VideoListFragment 引用
     * Constructor with VideoListFragment reference
     *
     * @param fragment VideoListFragment 实例 (用于访问播放器)
     */
    public VideoScrollListener(VideoListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 滚动状态变化回调
     * Scroll state change callback
     * <p>
     * 滚动停止时: 隐藏播放器，按播放器状态触发点击，然后调用 JCVideoPlayer.releaseAllVideos()
     * <p>
     * On idle: hide the player, click it depending on its state, then call JCVideoPlayer.releaseAllVideos()
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            // 滚动停止时，隐藏播放器
            fragment.videoPlayer.setVisibility(View.GONE);

            // 检查播放器状态
            if (fragment.videoPlayer.currentState == JCVideoPlayer.CURRENT_STATE_NORMAL
                    || fragment.videoPlayer.currentState == JCVideoPlayer.CURRENT_STATE_ERROR) {
                fragment.videoPlayer.startButton.performClick();
            }
            JCVideoPlayer.releaseAllVideos();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}
