/*
 * Acts on the option a user picks from a video item's menu, using the file and list position
 * captured when the menu was built. Each index maps to one VideoListFragment action: favorite,
 * delete, rename, move to the secret folder, full-screen play, repair, or share. Most options
 * first check isSecretVideo and stop with a log message for secret files. Repair and playback also
 * reach into the fragment's secretManager, messageHandler and videoPlayer.
 */
package app.ui.listener;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import app.common.util.AdHelper;
import app.ui.util.LogUtil;
import app.widget.sheet.ActionListener;

import com.belvalix.betterfly.gesture.GestureEditActivity;
import com.belvalix.betterfly.view.VideoListFragment;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.io.File;

/**
 * 视频选项监听器
 * 职责：
 * 1. 实现ActionListener接口处理菜单选择回调
 * 2. 根据菜单项执行视频操作 (收藏、删除、重命名、加入私密目录、播放、修复重置、分享)
 * <p>
 * Video option menu listener.
 */
public class VideoOptionListener implements ActionListener {
    private final VideoListFragment fragment;
    private final File file;
    /**
     * Passed unchanged to the fragment's toggle, delete, rename and secret helpers, so it must
     * still match the file's row when the option is chosen.
     */
    private final int position;

    /**
     * 构造函数 - 注入 VideoListFragment 引用和视频文件信息
     * Constructor with VideoListFragment reference and video file info
     *
     * @param fragment VideoListFragment 实例的引用
     * @param file     当前操作的视频文件
     * @param position 当前视频在列表中的位置
     */
    public VideoOptionListener(VideoListFragment fragment, File file, int position) {
        this.fragment = fragment;
        this.file = file;
        this.position = position;
    }

    /**
     * 菜单项选择回调
     * Menu item selection callback
     *
     * @param which 菜单项索引
     * @param title 菜单项标题
     */
    @Override
    public void onSelect(int which, String title) {
        // Cases end with either return or break, and both finish the call because nothing follows
        // the switch. A negative index or one above 6 falls to default and does nothing.
        switch (which) {
            case 0:
                // 菜单项0：切换收藏
                VideoListFragment.toggleFavorite(fragment, file, position);
                break;
            case 1:
                // 菜单项1：删除 - 私密视频不处理
                if (VideoListFragment.isSecretVideo(fragment, file)) {
                    LogUtil.show("");
                    // Returning here skips deleteVideo, so this menu never deletes a secret file.
                    return;
                }
                VideoListFragment.deleteVideo(fragment, file.getPath(), position);
                break;
            case 2:
                // 菜单项2：重命名 - 私密视频不处理
                if (VideoListFragment.isSecretVideo(fragment, file)) {
                    LogUtil.show("");
                    return;
                }
                VideoListFragment.showRenameDialog(fragment, file.getPath(), position);
                break;
            case 3: {
                // 菜单项3：加入私密目录 - 检查是否已设置手势密码
                if (AdHelper
                        .getPrefBoolean("is_pref_setted_key",fragment
                                .getActivity())) {
                    // The file is checked and added only when the stored flag is true. A file that
                    // is already secret is stopped with a log message before addToSecret runs.
                    if (VideoListFragment.isSecretVideo(fragment, file)) {
                        LogUtil.show("该视频已经是私密视频了");
                        return;
                    }
                    // 已设置密码，将文件加入私密目录
                    VideoListFragment.addToSecret(fragment, file.getPath(), position);
                    return;
                } else {
                    // 未设置密码，打开手势编辑界面设置密码
                    Intent intent = new Intent(fragment.getActivity(),
                            GestureEditActivity.class);
                    // This branch only starts the gesture screen with request code 101. It adds
                    // nothing to the secret folder, so the file stays where it is.
                    fragment.startActivityForResult(intent, 101);
                }
                break;
            }
            case 4: {
                // 菜单项4：全屏播放 - 私密视频需到私密视频中播放
                if (VideoListFragment.isSecretVideo(fragment, file)) {
                    LogUtil.show("请到私密视频播放");
                } else {
                    String videoPath = file.getPath();
                    // TextUtils.isEmpty treats both null and an empty path as missing, so nothing
                    // is played in either case.
                    if (!TextUtils.isEmpty(videoPath)) {
                        String videoTitle = "";
                        // setUp gives the embedded list player the path before its start button is
                        // clicked below. Full screen is launched separately through
                        // JCVideoPlayerStandard with the same path and title.
                        fragment.videoPlayer.setUp(file.getPath(), JCVideoPlayer.SCREEN_LAYOUT_LIST,
                                videoTitle);
                        JCVideoPlayer.startFullscreen(fragment.getActivity(),
                                JCVideoPlayerStandard.class, videoPath, videoTitle);
                        fragment.videoPlayer.startButton
                                .performClick();
                        fragment.videoPlayer.setVisibility(View.VISIBLE);
                    }
                }
                break;
            }
            case 5: {
                // 菜单项5：修复重置 - 先弹出确认对话框
                if (VideoListFragment.isSecretVideo(fragment, file)) {
                    LogUtil.show("");
                } else {
                    new AlertDialog.Builder(fragment.getActivity(), AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
                            .setTitle("")
                            .setMessage("如果该视频不能正常播放，才能尝试用修复重置功能.否则造成视频损坏后果自负")
                            .setPositiveButton("", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Repair runs only after the positive button is pressed. The
                                    // handler is then sent what 15 with no obj. The negative
                                    // button's listener does nothing beyond the dialog's own
                                    // dismissal.
                                    fragment.secretManager.repair(file.getPath());
                                    Message msg = fragment.messageHandler.obtainMessage();
                                    msg.what = 15;
                                    msg.sendToTarget();
                                }
                            }).setNegativeButton("",
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {

                                }
                            }).show();
                }
                break;
            }
            case 6: {
                // 菜单项6：分享文件
                    AdHelper.shareFile(fragment.getActivity(), file, file.getName());
                break;
            }
            default:
                break;
        }
    }
}
