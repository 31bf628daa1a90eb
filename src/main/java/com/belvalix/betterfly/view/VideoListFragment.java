/*
 * Shows local video files in three modes chosen by the mode field: 0 lists scanned videos, 1 lists
 * the secret list and 2 lists favorites. The three lists are stored as JSON in the "config"
 * preferences under video_list, secret_video_list and love_video_list, are restored in initData,
 * and are filled by scanDirectory, which posts each new video to messageHandler. Worker threads
 * for delete, bulk delete, lock and rename do the disk work and then post numbered messages;
 * messageHandler applies the list change on its own thread and calls saveList to store and redraw.
 * One VideoListAdapter serves modes 0 and 2 by swapping its list with setFiles, while
 * SecretListAdapter reads secretFiles directly. initData uses the views that initView finds, so
 * initView must have run first.
 */
package com.belvalix.betterfly.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupType;
import com.lxj.xpopup.impl.AttachListPopupView;
import com.lxj.xpopup.impl.BottomListPopupView;
import com.belvalix.betterfly.R;
import com.belvalix.betterfly.gesture.GestureEditActivity;
import com.belvalix.betterfly.gesture.GestureVerifyActivity;
import com.belvalix.betterfly.widget.CustomDialog;
import com.belvalix.betterfly.widget.PayDialog;
import com.ralvomex.allplayss.VApp;

import app.ui.config.AppPrefs;
import app.ui.listener.FileRenameListener;
import app.ui.listener.PayClickListener;
import app.ui.listener.SortModeListener;
import app.ui.listener.SortSaveAscListener;
import app.ui.listener.SortSaveDescListener;
import app.ui.listener.VideoItemMenuListener;
import app.ui.listener.VideoListCallback;
import app.ui.listener.VideoLoadTask;
import app.ui.listener.VideoNoOpClickListener;
import app.ui.listener.VideoNoOpMenuListener;
import app.ui.listener.VideoOptionListener;
import app.ui.listener.VideoScrollListener;
import app.ui.util.CheckUtil;
import app.ui.util.FileComparator;
import app.ui.util.LogUtil;
import app.ui.util.MediaTypes;
import app.ui.util.ModeNotifier;
import app.ui.util.PermissionNotifier;
import app.ui.util.SecretVideoManager;
import app.ui.util.SortNotifier;
import app.ui.util.TaskExecutor;

import d.g.a.a.i2.b0;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

/**
 * 视频列表页面，显示本地扫描出的所有视频
 */
public class VideoListFragment extends BaseFragment implements ModeNotifier.Listener, View.OnClickListener, SortNotifier.Listener, PermissionNotifier.Listener {
    /**
     * Opened on the "config" file in initData; holds the three stored lists, the music list and
     * the sort settings read at start.
     */
    public SharedPreferences prefs;
    public Animation animation;
    public SecretVideoManager secretManager;
    public Gson gson;
    /**
     * videoFiles is created in initData, while the other two lists exist from construction.
     * Handler messages remove entries by index, so a posted position must index the list of the
     * mode that is active when the message is handled.
     */
    public List<File> videoFiles, secretFiles = new ArrayList<>(), favoriteFiles = new ArrayList<>();
    /**
     * Paths of audio files met during a scan; each new path is added once and the whole list is
     * stored again under music_list.
     */
    public List<String> musicList;
    /**
     * Shared by modes 0 and 2; saveList and updateMode point it at videoFiles or favoriteFiles, so
     * it never holds a copy of either list.
     */
    public VideoListAdapter videoAdapter;
    public SecretListAdapter secretAdapter;
    public Context context;


    public ListView videoListView, secretListView;
    public TextView scanStatusView, titleView;
    public Button scanButton, rescanButton, permissionButton;
    public RelativeLayout controlBar;
    public boolean sortUp;
    public int sortMode;
    public ViewGroup snackbarView;
    /**
     * Paths already posted during the current scan, each followed by "***"; scanDirectory checks
     * containment before posting, and reloadVideos resets it to the bare separator so a rescan can
     * post every file again.
     */
    public String scannedPaths = "***";
    /**
     * 0 is local videos, 1 is secret videos and 2 is favorites; initView takes it from the "mode"
     * argument and onActivityResult sets it to 1 after a gesture check.
     */
    public int mode = 0;
    public boolean showBar = true;
    public SharedPreferences.Editor prefsEditor;
    /**
     * Set when a rename succeeds and cleared by message 10, so the scan started by the rename
     * appends files without storing the list after each one.
     */
    public boolean needReload = false;
    public AbsListView.OnScrollListener scrollListener;
    public RelativeLayout payLayout;

    /**
     * Requested with code 1 below Android 13; MEDIA_PERMISSIONS replaces it from Android 13 on.
     */
    public static String[] STORAGE_PERMISSIONS = {"android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};
    public static String[] MEDIA_PERMISSIONS = {"android.permission.READ_MEDIA_VIDEO"};

    /**
     * Files picked in select mode; toggleSelection, reverse select and select all keep it in step
     * with checkedStates, and DeleteAllThread deletes exactly these files.
     */
    public List<File> selectedFiles = new ArrayList<>();
    /**
     * Checked flag per shown row position, not per file. Passed to the adapter created for modes
     * other than 2, so changes made here show in its checkboxes after notifyDataSetChanged.
     */
    public SparseBooleanArray checkedStates = new SparseBooleanArray();
    public LinearLayout editBar, bottomBar;
    /**
     * Decides what the select-all button does next: true checks every row, false clears them; each
     * press flips it.
     */
    public boolean selectAll = true;
    public boolean selectMode = false;
    public JCVideoPlayerStandard videoPlayer;

    /**
     * Set to the stored "Index" value each time the sort dialog opens, and used as its preselected
     * entry.
     */
    public int sortIndex;

    /**
     * From Android 11 on, without all-files access it only shows the access dialog. Otherwise an
     * empty selection gets a hint, and a non-empty one gets a confirm dialog whose right button
     * starts DeleteAllThread through deleteSelected; the list update follows when message 16
     * arrives.
     */
    private void delete() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
            requestAllFilesAccess(getActivity());
        } else {
            if (selectedFiles.size() == 0) {
                Toast.makeText(getActivity(), "您还没有选中任何数据！", Toast.LENGTH_SHORT).show();
            } else {
                final CustomDialog dialog = new CustomDialog(getActivity());
                dialog.show();
                dialog.setHintText("是否删除？");
                dialog.setLeftButton("取消", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.setRightButton("确定", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        deleteSelected(VideoListFragment.this);
                        dialog.dismiss();
                    }
                });
            }
        }
    }

    /**
     * Created with the fragment and bound to the Looper of the thread that constructs it, so every
     * worker thread below posts here and the lists are changed on that one thread.
     */
    public Handler messageHandler = new Handler() {

        @Override
        public void dispatchMessage(Message msg) {
            // super.dispatchMessage first runs any posted callback or the default handleMessage;
            // the switch on msg.what then applies the change for the numbered event.
            super.dispatchMessage(msg);
            switch (msg.what) {

                // 扫描状态更新
                case 1:
                    // obj is a directory path posted by scanDirectory while walking, or the "已扫描"
                    // text posted by initData when a stored list was restored.
                    scanStatusView.setText(msg.obj.toString());
                    break;

                // 扫描视频文件
                case 2:
                    File videoFile = (File) msg.obj;
                    // No duplicate check is needed here, because scanDirectory posts a path only
                    // when scannedPaths does not already contain it.
                    videoFiles.add(videoFile);
                    // While a rename reload runs, needReload is true and the per-file save is
                    // skipped; the list is sorted and saved once when message 10 arrives. Only in
                    // local mode does the save point the shared adapter at videoFiles.
                    if (!needReload) {
                        saveList(0, mode == 0);
                    } else {
                        videoAdapter.notifyDataSetChanged();
                    }
                    break;

                // 视频删除成功回调
                case 3:
                    // 删除的视频位置
                    int position = Integer.valueOf(msg.arg1);
                    // arg1 is the row position the delete menu was opened on and obj is the
                    // deleted file's path. In modes 1 and 2 the path is also taken out of
                    // videoFiles, so the file does not come back in the local list; saveList then
                    // stores the active list and points the adapter at it.
                    String path = (String) msg.obj;
                    if (mode == 1) {
                        if (secretFiles != null)
                            secretFiles.remove(position);
                        // 从本地视频表删除该视频
                        removeVideoPath(VideoListFragment.this, path);
                    } else if (mode == 0) {
                        if (videoFiles != null)
                            videoFiles.remove(position);
                    } else if (mode == 2) {
                        if (favoriteFiles != null)
                            favoriteFiles.remove(position);
                        // 从本地视频表删除该视频
                        removeVideoPath(VideoListFragment.this, path);
                    }
                    saveList(mode, true);
                    LogUtil.toast("删除成功");
                    break;

                // 视频删除失败回调
                case 4:
                    LogUtil.toast("删除失败");
                    break;

                // 视频重命名成功
                case 5:
                    // A renamed favorite is replaced at its position (arg1) by the new file.
                    if (mode == 2) {
                        favoriteFiles.set(msg.arg1, (File) msg.obj);
                        saveList(2, true);
                    }
                    // Set before reloadVideos so that the messages 2 of the rescan skip the
                    // per-file save. reloadVideos clears videoFiles and starts a scan only when
                    // mode is neither 1 nor 2.
                    needReload = true;
                    reloadVideos(true);

                    LogUtil.toast("重命名成功");
                    break;

                // 视频重命名失败
                case 6:
                    LogUtil.toast("重命名失败");
                    break;

                // 加入私密视频成功
                case 7:
                    File secretFile = (File) msg.obj;
                    // The file was locked by AddSecretThread before this was posted. saveList(1,
                    // false) stores the secret list and refreshes its adapter; the video adapter
                    // is redrawn too, because getView shows the lock icon for any row found in
                    // secretFiles.
                    secretFiles.add(secretFile);
                    LogUtil.toast("加入私密视频成功");
                    saveList(1, false);
                    videoAdapter.notifyDataSetChanged();
                    break;
                // 加入私密视频失败
                case 8:
                    LogUtil.toast("由于权限问题或其他原因，加入私密视频失败");
                    break;

                // 移除加锁成功
                case 9:
                    // obj is the row position in secretFiles, posted by the secret list's
                    // long-press menu after that file was unlocked.
                    int secretPosition = (int) msg.obj;
                    secretFiles.remove(secretPosition);
                    LogUtil.toast("移除加锁成功");
                    saveList(1, true);
                    videoAdapter.notifyDataSetChanged();
                    break;

                // 扫描完成状态更新
                case 10:
                    // Sorts the active list once the scan has finished and saves it with the
                    // adapter reset, then ends the rename reload window opened by message 5.
                    scanStatusView.setText(msg.obj.toString());
                    resortList();
                    needReload = false;
                    break;

                // 由于未知异常解密失败
                case 11:
                    LogUtil.toast("未知异常，解密私密视频失败,请重试");
                    break;

                // 视频本身不存在的时候执行这个
                case 12:
                    // DeleteThread posts this when the file was already gone from disk. The entry
                    // at that position is removed from the active list anyway and the list is
                    // stored, so stale rows disappear.
                    int missingPosition = (int) msg.obj;
                    if (mode == 1) {
                        if (secretFiles != null) {
                            secretFiles.remove(missingPosition);
                            secretAdapter.notifyDataSetChanged();
                        }
                    } else if (mode == 0) {
                        if (videoFiles != null) {
                            videoFiles.remove(missingPosition);
                            videoAdapter.notifyDataSetChanged();
                        }
                    } else if (mode == 2) {
                        if (favoriteFiles != null) {
                            favoriteFiles.remove(missingPosition);
                        }
                    }
                    saveList(mode, true);
                    LogUtil.toast("文件本身就不存在");
                    break;
                // 添加喜欢
                case 13:
                    // Posted only by toggleFavorite in mode 0 after it found no favorite with the
                    // same path. saveList(2, false) stores the favorites without pointing the
                    // adapter at them, so the local list stays on screen.
                    File lovedFile = (File) msg.obj;
                    favoriteFiles.add(lovedFile);
                    LogUtil.toast("成功加入我喜欢的");
                    saveList(2, false);
                    videoAdapter.notifyDataSetChanged();
                    break;
                // 移除喜欢
                case 14:
                    // Posted by toggleFavorite in mode 2, where obj indexes favoriteFiles, the
                    // list the adapter shows in that mode; saveList(2, true) stores it and
                    // redraws.
                    int favoritePosition = (int) msg.obj;
                    favoriteFiles.remove(favoritePosition);
                    LogUtil.toast("成功移出我喜欢的");
                    saveList(2, true);
                    videoAdapter.notifyDataSetChanged();
                    break;
                case 15:
                    // Stores the list of the active mode and points the adapter at it again.
                    saveList(mode,true);
                    break;
                case 16:
                    // removeAll matches entries by File equality, so every selected entry leaves
                    // videoFiles and favoriteFiles whether or not its file was removed from disk.
                    videoFiles.removeAll(selectedFiles);
                    saveList(0, false);
                    favoriteFiles.removeAll(selectedFiles);
                    saveList(2, false);
                    // After the bulk delete the checks and the selection are cleared and select
                    // mode is left, so no stale position stays checked against the shortened list.
                    setAllChecked(false);
                    selectedFiles.clear();
                    videoAdapter.notifyDataSetChanged();
                    Toast.makeText(getActivity(), "删除成功", Toast.LENGTH_SHORT).show();
                    exitSelectMode();
                    LogUtil.toast("删除成功");
                    break;
            }
        }

    };

    /**
     * Leaves select mode: unchecks every shown row, empties the selection, hides the edit bar and
     * sets the adapter flag that hides the checkboxes. setAllChecked runs while the adapter still
     * holds the current list, so it walks the right number of rows.
     */
    public final void exitSelectMode() {
        selectMode = false;
        setAllChecked(false);
        selectedFiles.clear();
        editBar.setVisibility(View.GONE);
        videoAdapter.selectionMode = false;
        videoAdapter.notifyDataSetChanged();
    }

    /**
     * Positions of every shown row are set both in checkedStates, which the adapter reads, and in
     * the ListView's own checked state.
     */
    public final void setAllChecked(boolean isChecked) {
        for (int i = 0; i < videoAdapter.files.size(); i++) {
            checkedStates.put(i, isChecked);
            videoListView.setItemChecked(i, isChecked);
        }
    }


    /**
     * The mode parameter hides the field of the same name, so a caller can store a list other than
     * the shown one. Each branch writes one list as JSON and calls commit, which writes
     * synchronously. For modes 0 and 2, isReset also points the shared adapter at that list. For
     * example, saveList(2, false) while showing mode 0 stores favorites but keeps videoFiles on
     * screen. Mode 1 always refreshes secretAdapter, because that adapter reads secretFiles
     * directly.
     */
    public final void saveList(int mode, boolean isReset) {
        if (mode == 1) {
            secretAdapter.notifyDataSetChanged();
            prefsEditor.putString("secret_video_list", gson.toJson(secretFiles));
            prefsEditor.commit();
        } else if (mode == 0) {
            if (isReset) {
                videoAdapter.setFiles(videoFiles);
                videoAdapter.notifyDataSetChanged();
            }
            prefsEditor.putString("video_list", gson.toJson(videoFiles));
            prefsEditor.commit();
        } else if (mode == 2) {
            if (isReset) {
                videoAdapter.setFiles(favoriteFiles);
                videoAdapter.notifyDataSetChanged();
            }
            prefsEditor.putString("love_video_list", gson.toJson(favoriteFiles));
            prefsEditor.commit();
        }
    }

    /**
     * Each branch copies the active list into an array, sorts it with sortFiles and refills the
     * same list object. The object is kept, not replaced, because the adapters and other code hold
     * references to it. saveList(mode, true) then stores the new order and redraws.
     */
    public final void resortList() {
        if (mode == 1) {
            if (secretFiles != null) {
                File[] temp = new File[secretFiles.size()];
                temp = secretFiles.toArray(temp);
                sortFiles(temp);
                secretFiles.clear();
                for (File item : temp) {
                    secretFiles.add(item);
                }
            }
        } else if (mode == 0) {
            if (videoFiles != null) {
                File[] temp = new File[videoFiles.size()];
                temp = videoFiles.toArray(temp);
                sortFiles(temp);
                videoFiles.clear();
                for (File item : temp) {
                    videoFiles.add(item);
                }
            }
        } else if (mode == 2) {
            if (favoriteFiles != null) {
                File[] temp = new File[favoriteFiles.size()];
                temp = favoriteFiles.toArray(temp);
                sortFiles(temp);
                favoriteFiles.clear();
                for (File item : temp) {
                    favoriteFiles.add(item);
                }
            }
        }
        saveList(mode, true);
    }

    /**
     * Applies the mode field to the screen. Entering mode 1 calls unlock on every locked secret
     * file so it can be played. Modes 0 and 2 call lockAll on the secret list, so leaving secret
     * mode locks the files again. Modes 1 and 2 also leave select mode, which only the local list
     * uses.
     */
    public final void updateMode() {
        if (mode == 1) {
            videoListView.setVisibility(View.GONE);
            secretListView.setVisibility(View.VISIBLE);
            titleView.setText("私密视频 ");
            exitSelectMode();
            // 解锁全部私密视频以便播放
            if (secretFiles != null) {
                for (File file : secretFiles) {
                    String path = file.getPath();
                    if (secretManager.isLocked(path)) {
                        secretManager.unlock(path);
                    }
                }
            }
        } else if (mode == 0) {
            videoAdapter.setFiles(videoFiles);
            videoAdapter.notifyDataSetChanged();
            videoListView.setVisibility(View.VISIBLE);
            secretListView.setVisibility(View.GONE);
            titleView.setText("本地视频 ");
            secretManager.lockAll(secretFiles);
        } else if (mode == 2) {
            videoAdapter.setFiles(favoriteFiles);
            videoAdapter.notifyDataSetChanged();
            videoListView.setVisibility(View.VISIBLE);
            secretListView.setVisibility(View.GONE);
            titleView.setText("我喜欢的");
            exitSelectMode();
            secretManager.lockAll(secretFiles);
            if (favoriteFiles != null && favoriteFiles.size() == 0) {
                LogUtil.info("您还没添加你喜欢的视频，快去本地视频添加吧");
            }
        }
    }

    /**
     * index becomes sortMode (0 to 3, as sortFiles reads it) and isAsc becomes sortUp; the new
     * order applies at once to the active list. Nothing is stored here.
     */
    @Override
    public void onSortModeChanged(int index, boolean isAsc) {
        LogUtil.toast("排序模式生效");
        sortMode = index;
        sortUp = isAsc;
        resortList();
    }

    /**
     * Runs only in mode 0, since mode 1 and mode 2 return at once. videoFiles is emptied in place,
     * so the adapter that holds it shows no rows; reset only decides whether that empty state is
     * drawn before the scan. scannedPaths goes back to the bare separator so every file can be
     * posted again by the new VideoLoadTask.
     */
    public void reloadVideos(boolean reset) {
        if (mode != 1 && mode != 2) {
            videoFiles.clear();
            if (reset)
                videoAdapter.notifyDataSetChanged();

            scannedPaths = "***";
            new VideoLoadTask(this).execute();
        }
    }

    /**
     * Explains the storage request before asking for it. The positive button is the refusal: it
     * passes false for "isVerPermission" to b0.saveBoolean and closes. The negative button asks
     * for READ_MEDIA_VIDEO on Android 13 and later, and for both storage permissions before that,
     * with request code 1.
     */
    public static void showStoragePermissionDialog(final Activity activity) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity, android.app.AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        // 设置参数
        builder.setTitle("申请读取文件存储权限")
                .setMessage("本软件是影音播放器，扫描本地的视频文件需要向您申请开通读取文件权限，如果拒绝将无法扫描本地视频文件，也就无法享受到视频文件加密解密等功能")
                .setPositiveButton(
                        "仍然拒绝",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                b0.saveBoolean("isVerPermission", false, activity);
                                dialog.dismiss();
                            }
                        })
                .setNegativeButton("申请开通",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                    ActivityCompat.requestPermissions(activity, MEDIA_PERMISSIONS, 1);
                                } else {
                                    ActivityCompat.requestPermissions(activity, STORAGE_PERMISSIONS, 1);
                                }
                            }
                        })
                .show();
    }

    @Override
    public void initData() {
        videoFiles = new ArrayList<>();
        // The listener lists are static, so the contains check keeps a second initData from adding
        // this fragment twice; onDestroy takes it out again.
        ModeNotifier.get(getActivity());
        if (!ModeNotifier.listeners.contains(this)) {
            ModeNotifier.listeners.add(this);
        }
        SortNotifier.get(getActivity());
        if (!SortNotifier.listeners.contains(this)) {
            SortNotifier.listeners.add(this);
        }
        context = getActivity();
        animation = AnimationUtils.loadAnimation(context, R.anim.toast_exit);
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy/MM/dd");
        Calendar calendar = Calendar.getInstance();
        prefs = context.getSharedPreferences("config", Context.MODE_PRIVATE);

        prefsEditor = prefs.edit();
        gson = new Gson();
        musicList = new ArrayList<>();
        // A shared TaskExecutor is created only when none exists yet.
        if (TaskExecutor.instance == null) {
            TaskExecutor.instance = new TaskExecutor();
        }
        // With nothing stored, sortMode 2 and sortUp false apply, so sortFiles uses
        // FileComparator(1).
        sortMode = prefs.getInt("SortMode", 2);
        sortUp = prefs.getBoolean("SortUp", false);
        // mode was already read from the arguments in initView. In mode 2 the adapter keeps its
        // own checkedStates, while other modes share the fragment's map with it.
        if (mode == 2) {
            videoAdapter = new VideoListAdapter(favoriteFiles);
        } else {
            videoAdapter = new VideoListAdapter(videoFiles, checkedStates);
        }
        videoListView.setAdapter(videoAdapter);
        secretAdapter = new SecretListAdapter();
        secretListView.setAdapter(secretAdapter);
        scrollListener = new VideoScrollListener(this);
        videoListView.setOnScrollListener(scrollListener);
        videoListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // In select mode a tap only toggles the row's check; otherwise the tapped file goes to
            // playVideo, which refuses secret files outside mode 1.
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (selectMode) {
                    toggleSelection(VideoListFragment.this, view, position);
                } else {
                    String path = ((File) parent.getItemAtPosition(position)).getPath();
                    playVideo(VideoListFragment.this, path);
                }

            }
        });
        secretListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                String path = ((File) parent.getItemAtPosition(position)).getPath();
                playVideo(VideoListFragment.this, path);
            }
        });
        videoListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                // Long press on a local or favorite row opens the videoOptions menu. Every entry
                // except favorite (0), properties (5), send (6) and multi-select (7) is refused
                // for files in secretFiles.
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                final File file = (File) parent.getItemAtPosition(position);
                builder.setItems(R.array.videoOptions, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            // 添加喜欢
                            case 0:
                                toggleFavorite(VideoListFragment.this, file, position);
                                break;
                            // 删除视频
                            case 1:
                                if (isSecretVideo(VideoListFragment.this, file)) {
                                    LogUtil.toast("请到私密视频列表删除");
                                    return;
                                }
                                deleteVideo(VideoListFragment.this, file.getPath(), position);
                                break;
                            // 重命名视频
                            case 2:
                                if (isSecretVideo(VideoListFragment.this, file)) {
                                    LogUtil.toast("请到私密视频先解除加锁");
                                    return;
                                }
                                showRenameDialog(VideoListFragment.this, file.getPath(), position);
                                break;
                            // 添加为加密视频
                            case 3:
                                if (isSecretVideo(VideoListFragment.this, file)) {
                                    LogUtil.toast("该视频已经加密了");
                                    return;
                                }
                                // A stored gesture key lets the file go to addToSecret at once;
                                // without one, the gesture setup screen opens with code 101, and
                                // onActivityResult only shows a hint, so the user must pick the
                                // entry again.
                                if (b0.getBoolean("is_pref_setted_key", getActivity())) {
                                    addToSecret(VideoListFragment.this, file.getPath(), position);
                                } else {
                                    Intent intent = new Intent(getActivity(), GestureEditActivity.class);
                                    startActivityForResult(intent, 101);
                                }
                                break;
                            // 小窗口播放
                            case 4:
                                if (isSecretVideo(VideoListFragment.this, file)) {
                                    LogUtil.toast("请到私密视频播放");
                                    return;
                                }
                                String path = file.getPath();
                                if (!TextUtils.isEmpty(path)) {
                                    // The file plays full screen with the same calls that
                                    // playVideo uses, but without resetting progress and time.
                                    videoPlayer.setUp(file.getPath(), JCVideoPlayer.SCREEN_LAYOUT_LIST, "");
                                    JCVideoPlayer.startFullscreen(getActivity(), JCVideoPlayerStandard.class, path,
                                            new Object[]{""});
                                    videoPlayer.startButton.performClick();
                                    videoPlayer.setVisibility(View.VISIBLE);
                                }
                                break;
                            // 属性
                            case 5:
                                showFileInfo(VideoListFragment.this, file);
                                break;
                            // 发送
                            case 6:
                                b0.shareFile(getActivity(), file, file.getName());
                                break;

                            // 多重选择
                            case 7:
                                // Enters select mode and checks the pressed row at once, so the
                                // row that opened the menu is the first one selected.
                                selectMode = true;
                                editBar.setVisibility(View.VISIBLE);
                                videoAdapter.selectionMode = true;
                                toggleSelection(VideoListFragment.this, view, position);
                                break;

                            default:
                                break;
                        }
                    }
                });
                builder.show();
                return true;
            }
        });
        secretListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                // Long press on a secret row offers play, delete and unlock. Unlock calls unlock
                // when the file is locked and then posts message 9 with the row position, so the
                // entry also leaves secretFiles.
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                final File file = (File) parent.getItemAtPosition(position);
                builder.setItems(R.array.secretMenu, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                playVideo(VideoListFragment.this, file.getPath());
                                break;
                            case 1:
                                deleteVideo(VideoListFragment.this, file.getPath(), position);
                                break;
                            case 2:
                                SecretVideoManager manager = secretManager;
                                String videoPath = file.getPath();
                                if (manager.isLocked(videoPath)) {
                                    manager.unlock(videoPath);
                                }
                                Message msg = messageHandler.obtainMessage();
                                msg.what = 9;
                                msg.obj = position;
                                msg.sendToTarget();
                                break;
                        }
                    }
                });
                builder.show();
                return true;
            }
        });
        // Stored lists are restored before any scan. Secret and favorite lists load only from a
        // non-empty string. The video list loads whenever its key exists: a stored "[]" gives an
        // empty list and the "已扫描" status with no scan, and a scan runs only when the key was
        // never written.
        String videoStr = prefs.getString("video_list", null);
        String lovedStr = prefs.getString("love_video_list", null);
        String secretStr = prefs.getString("secret_video_list", null);
        if (!TextUtils.isEmpty(secretStr)) {
            List<File> secretList = gson.fromJson(secretStr, new TypeToken<List<File>>() {
            }.getType());
            secretFiles.addAll(secretList);
            secretAdapter.notifyDataSetChanged();
        }
        if (!TextUtils.isEmpty(lovedStr)) {
            List<File> lovedList = gson.fromJson(lovedStr, new TypeToken<List<File>>() {
            }.getType());
            favoriteFiles.addAll(lovedList);
        }
        if (videoStr != null) {
            List<File> videoList = gson.fromJson(videoStr, new TypeToken<List<File>>() {
            }.getType());
            videoFiles.addAll(videoList);
            videoAdapter.setFiles(videoFiles);
            videoAdapter.notifyDataSetChanged();
            Message loadedMessage = messageHandler.obtainMessage();
            loadedMessage.what = 1;
            loadedMessage.obj = "已扫描";
            loadedMessage.sendToTarget();
        } else {
            new VideoLoadTask(this).execute();
        }
        // Runs once the adapter holds the restored list, so every restored row starts unchecked;
        // updateMode then shows the list that belongs to mode.
        setAllChecked(false);
        updateMode();
        scanButton.setOnClickListener(this);
        rescanButton.setOnClickListener(this);
        titleView.setOnClickListener(this);
    }

    /**
     * Does nothing below Android 11 or when all-files access is already granted. The negative
     * button opens the system settings page for this package with code 1024; it is started from
     * the activity, so the result goes to the activity and not to this fragment.
     */
    public static void requestAllFilesAccess(final Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity, android.app.AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
            // 设置参数
            builder.setTitle("申请管理所有文件权限").setMessage("本软件是影音播放器，本功能需要申请管理所有文件权限，如果拒绝将无法使用该功能").setPositiveButton("不申请", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    }).setNegativeButton("申请开通", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                            Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                            intent.setData(Uri.parse("package:" + activity.getPackageName()));
                            activity.startActivityForResult(intent, 1024);
                        }
                    }).show();
        }
    }

    /**
     * Opens the app store page for this package through a market: link in a new task.
     */
    public static void rateApp(VideoListFragment fragment) {
        Uri uri = Uri.parse("market://details?id=" + fragment.context.getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        fragment.startActivity(intent);
    }

    /**
     * Shows a bottom list with the path, the size text from b0.formatSize and the modification
     * date; rows pick VideoNoOpMenuListener. A file that no longer exists shows nothing.
     */
    public static void showFileInfo(VideoListFragment fragment, File file) {
        if (file.exists()) {
            String date = CheckUtil.formatDate(file.lastModified());
            PopupInfo attr = new PopupInfo();
            String title = "名称：" + file.getName();
            String[] items = new String[]{file.getPath(), "大小：" + b0.formatSize(file.length()), "修改日期：" + date};
            VideoNoOpMenuListener listener = new VideoNoOpMenuListener(fragment);
            PopupType popupType = PopupType.Bottom;
            BottomListPopupView popup = new BottomListPopupView(fragment.getContext());
            popup.title = title;
            popup.data = items;
            popup.iconIds = null;
            popup.checkedPosition = -1;
            popup.selectListener = listener;
            popup.popupInfo = attr;
            popup.show();
        }
    }

    /**
     * The preselected entry comes from the stored "Index" value, 2 when none is stored, and that
     * value is also kept in sortIndex. SortModeListener handles a pick, and the two buttons hand
     * ascending or descending order to their own listeners.
     */
    public static void showSortDialog(VideoListFragment fragment) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(fragment.getActivity(), android.app.AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        builder.setTitle("排序模式");
        builder.setCancelable(true);
        builder.setSingleChoiceItems(R.array.sortModes, fragment.sortIndex = fragment.prefs.getInt("Index", 2), new SortModeListener(fragment));
        builder.setPositiveButton("升序", new SortSaveAscListener(fragment));
        builder.setNegativeButton("降序", new SortSaveDescListener(fragment));
        builder.create();
        builder.create().show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_video_list;
    }

    /**
     * Outside mode 1, a path that names an existing file found in secretFiles is refused with a
     * hint; in mode 1 that check is skipped, since updateMode has unlocked those files. An empty
     * path plays nothing. Otherwise the player is set up, started full screen, started by a click
     * on its start button and reset to zero progress.
     */
    public static void playVideo(VideoListFragment fragment, String path) {
        if (!TextUtils.isEmpty(path) && fragment.mode != 1) {
            File file = new File(path);
            if (file.isFile()) {
                if (fragment.isSecretFile(file)) {
                    LogUtil.info("该视频为私密视频，请切换到私密视频才能播放");
                    return;
                }
            }
        }
        if (!TextUtils.isEmpty(path)) {
            fragment.videoPlayer.setUp(path, JCVideoPlayer.SCREEN_LAYOUT_LIST, "");
            JCVideoPlayer.startFullscreen(fragment.getActivity(), JCVideoPlayerStandard.class, path, new Object[]{""});
            fragment.videoPlayer.startButton.performClick();
            fragment.videoPlayer.resetProgressAndTime();
            fragment.videoPlayer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * From Android 11 on, missing all-files access only shows the access dialog. Otherwise a
     * DeleteThread gets the path and row position before it starts, and it reports back through
     * messages 3, 4 or 12.
     */
    public static void deleteVideo(VideoListFragment fragment, String path, int position) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
            requestAllFilesAccess(fragment.getActivity());
        } else {
            fragment.deleteThread = fragment.new DeleteThread();
            fragment.deleteThread.path = path;
            fragment.deleteThread.position = position;
            fragment.deleteThread.start();
        }
    }

    /**
     * The view's tag must be a VideoViewHolder, which getView always sets. position indexes the
     * shown list, and that file is added to or removed from selectedFiles to match the new
     * checkbox state.
     */
    public static void toggleSelection(VideoListFragment fragment, View view, int position) {
        VideoListAdapter.VideoViewHolder holder = (VideoListAdapter.VideoViewHolder) view.getTag();
        holder.checkBox.toggle();
        fragment.videoListView.setItemChecked(position, holder.checkBox.isChecked());// 更改ListView对应项的选中状态
        fragment.checkedStates.put(position, holder.checkBox.isChecked());// 更改CheckBox的选中状态
        // remove on the List takes out the first entry equal to the file at that row, which
        // matches the one add put in when the row was checked.
        if (holder.checkBox.isChecked()) {
            fragment.selectedFiles.add(fragment.videoAdapter.files.get(position));
        } else {
            fragment.selectedFiles.remove(fragment.videoAdapter.files.get(position));
        }
        fragment.videoAdapter.notifyDataSetChanged();
    }

    /**
     * The thread works on selectedFiles as it is when it runs, and posts message 16 once it has
     * tried every file.
     */
    public static void deleteSelected(VideoListFragment fragment) {
        fragment.deleteAllThread = fragment.new DeleteAllThread();
        fragment.deleteAllThread.start();
    }

    /**
     * Looks up all views, lets the list keep several checked rows and hides the player until a
     * video is played. Mode and bar visibility come from the arguments; without arguments mode
     * stays 0 and showBar stays true.
     */
    @Override
    public void initView(View root, Bundle savedInstanceState) {
        scanStatusView = root.findViewById(R.id.scanStatus);
        videoListView = root.findViewById(R.id.listView);
        titleView = root.findViewById(R.id.title);
        secretListView = root.findViewById(R.id.secretList);
        scanButton = root.findViewById(R.id.scan);
        rescanButton = root.findViewById(R.id.rescan);
        snackbarView = root.findViewById(R.id.coordinator);
        ViewGroup adcontainer = root.findViewById(R.id.adcontainer);
        controlBar = root.findViewById(R.id.controlBar);
        bottomBar = root.findViewById(R.id.bottomBar);
        permissionButton = root.findViewById(R.id.permission);
        videoPlayer = root.findViewById(R.id.player);
        payLayout = root.findViewById(R.id.payLayout);
        editBar = root.findViewById(R.id.edit);
        permissionButton.setOnClickListener(VideoListFragment.this);
        root.findViewById(R.id.back).setOnClickListener(VideoListFragment.this);
        root.findViewById(R.id.delete).setOnClickListener(VideoListFragment.this);
        root.findViewById(R.id.reverse_select).setOnClickListener(VideoListFragment.this);
        root.findViewById(R.id.select_all).setOnClickListener(VideoListFragment.this);
        videoListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        videoPlayer.setVisibility(View.GONE);
        secretManager = SecretVideoManager.getInstance();
        if (getArguments() != null) {
            mode = getArguments().getInt("mode");
            showBar = getArguments().getBoolean("isShowBar");
        }
        // With the control bar shown the bottom bar is hidden; with it hidden, the bottom bar
        // appears only in mode 0.
        if (showBar) {
            controlBar.setVisibility(View.VISIBLE);
            bottomBar.setVisibility(View.GONE);
        } else {
            controlBar.setVisibility(View.GONE);
            if (mode == 0) {
                bottomBar.setVisibility(View.VISIBLE);
            } else {
                bottomBar.setVisibility(View.GONE);
            }
        }
        PermissionNotifier.get(getActivity());
        if (!PermissionNotifier.listeners.contains(this)) {
            PermissionNotifier.listeners.add(this);
        }
        b0.isSwitchOn("isVerPermission", getActivity());
        loadExpressAd(snackbarView);
        // The permission button and the pay layout are shown only while the storage permission is
        // missing; this check never prompts.
        if (checkStoragePermission(getActivity(), false)) {
            permissionButton.setVisibility(View.GONE);
            payLayout.setVisibility(View.GONE);
        } else {
            permissionButton.setVisibility(View.VISIBLE);
            payLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * reloadVideos rescans only when mode is neither 1 nor 2, but the permission button and the
     * pay layout are hidden in every mode.
     */
    @Override
    public void onPermissionGranted() {
        reloadVideos(true);
        permissionButton.setVisibility(View.GONE);
        payLayout.setVisibility(View.GONE);
    }

    @Override
    public void onPermissionDenied() {
        // Passes false for "isVerPermission" to b0.saveBoolean, the same call the refusal button
        // of the storage dialog makes.
        b0.saveBoolean("isVerPermission", false, getActivity());
    }

    @Override
    public void onModeChanged() {
        // Acts only when this fragment's mode is 1. With a stored gesture key it opens
        // verification (code 200); without one it opens gesture setup (code 100). Only a verified
        // result switches the screen to secret mode.
        if (mode == 1) {
            if (b0.getBoolean("is_pref_setted_key", getActivity())) {
                Intent intent = new Intent(getActivity(), GestureVerifyActivity.class);
                startActivityForResult(intent, 200);
            } else {
                Intent intent = new Intent(getActivity(), GestureEditActivity.class);
                startActivityForResult(intent, 100);
            }
        }
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored. Codes 100 and 101 confirm that a gesture was
        // set; 200 means verification passed, so mode becomes 1 and updateMode unlocks the secret
        // files.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 100:
                    Snackbar.make(snackbarView, "设置密码成功，你可以去切换到本地视频添加私密视频了",
                            Snackbar.LENGTH_LONG).setAction(
                            "Action", null).show();
                    break;
                case 101:
                    Snackbar.make(snackbarView, "设置密码成功，你可以去添加私密视频了",
                            Snackbar.LENGTH_LONG).setAction(
                            "Action", null).show();
                    break;
                case 200:
                    mode = 1;
                    updateMode();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.scan:
            case R.id.rescan:
                // The result of the check is not used: no prompt is shown, and the rescan starts
                // whether or not the permission is granted.
                checkStoragePermission(getActivity(), false);
                reloadVideos(true);
                break;
            case R.id.title:
                // The title opens a popup under the title view with four entries, local, secret,
                // favorites and sort order, handled by VideoListCallback; it stays open until an
                // entry is picked.
                PopupInfo attr = new PopupInfo();
                attr.isDismissOnTouchOutside = false;
                attr.popupAnimation = PopupAnimation.ScrollAlphaFromTop;
                attr.isCenterHorizontal = true;
                attr.atView = v;
                String[] modes = new String[]{"本地视频", "私密视频", "我喜欢的", "排序模式"};
                VideoListCallback callback = new VideoListCallback(this);
                PopupType popupType = PopupType.AttachView;
                AttachListPopupView popup = new AttachListPopupView(getContext());
                popup.data = modes;
                popup.iconIds = new int[]{R.mipmap.btn_btwj_nor, R.mipmap.btn_video_nor, R.mipmap.btn_video_love,
                        R.mipmap.btn_icon_sort};
                popup.defaultOffsetX += 0;
                popup.defaultOffsetY += 0;
                popup.selectListener = callback;
                popup.popupInfo = attr;
                popup.show();
                break;
            case R.id.back:
                exitSelectMode();
                break;
            case R.id.delete:
                delete();
                break;
            case R.id.reverse_select:
                // Inverts every shown row and rebuilds selectedFiles from the rows that end up
                // checked. For example, with 3 rows and only row 0 checked, rows 1 and 2 become
                // checked and selectedFiles holds their two files.
                selectedFiles.clear();
                for (int i = 0; i < videoAdapter.files.size(); i++) {
                    if (checkedStates.get(i)) {
                        checkedStates.put(i, false);// 更改CheckBox的选中状态
                    } else {
                        checkedStates.put(i, true);// 更改CheckBox的选中状态
                        selectedFiles.add(videoAdapter.files.get(i));
                    }
                    videoListView.setItemChecked(i, checkedStates.get(i));// 更改CheckBox的选中状态
                }
                videoAdapter.notifyDataSetChanged();
                break;
            case R.id.select_all:
                // The selection is rebuilt from scratch on each press: checking all puts in every
                // shown file, and clearing leaves it empty.
                selectedFiles.clear();
                if (selectAll) {
                    setAllChecked(true);
                    selectAll = false;
                    selectedFiles.addAll(videoAdapter.files);
                } else {
                    setAllChecked(false);
                    selectAll = true;
                }
                videoAdapter.notifyDataSetChanged();
                break;
            case R.id.permission:
                // Unlike scan and rescan, this button shows the explanation dialog when the
                // permission is missing.
                checkStoragePermission(getActivity(), true);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Locks every secret file again before the fragment goes away, then takes it out of all
        // three static listener lists.
        secretManager.lockAll(secretFiles);
        PermissionNotifier.get(getActivity());
        if (PermissionNotifier.listeners.contains(this)) {
            PermissionNotifier.listeners.remove(this);
        }
        ModeNotifier.get(getActivity());
        if (ModeNotifier.listeners.contains(this)) {
            ModeNotifier.listeners.remove(this);
        }
        SortNotifier.listeners.remove(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recomputes the permission button after the user returns, for example from the system
        // permission dialog; the pay layout is not changed here.
        if (checkStoragePermission(getActivity(), false)) {
            permissionButton.setVisibility(View.GONE);
        } else {
            permissionButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops any playing video when the fragment leaves the screen; an exception is only
        // printed.
        try {
            JCVideoPlayer.releaseAllVideos();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Draws rows for whatever list files refers to. Because it holds the fragment's list object,
     * not a copy, removals and additions show after notifyDataSetChanged. Checkbox state is read
     * by position from checkedStates, so positions must match the rows of files.
     */
    public class VideoListAdapter extends BaseAdapter {
        public List<File> files;
        public boolean selectionMode = false;
        public VideoViewHolder holder;
        public SparseBooleanArray checkedStates = new SparseBooleanArray();

        /**
         * A null list is replaced by an empty one, so getCount never meets null.
         */
        public VideoListAdapter(List<File> list) {
            files = list != null ? list : new ArrayList<File>();
        }

        /**
         * Shares the fragment's map, so toggles made by the fragment appear in the checkboxes on
         * the next redraw.
         */
        public VideoListAdapter(List<File> list, SparseBooleanArray checkedStates) {
            files = list;
            this.checkedStates = checkedStates;
        }

        public void setFiles(List<File> list) {
            files = list != null ? list : new ArrayList<File>();
        }

        @Override
        public int getCount() {
            return files.size();
        }

        @Override
        public Object getItem(int position) {
            return files.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A fresh holder is made each call but replaced by the stored tag when a row view is
            // reused, so the field ends up holding the last row that was drawn.
            holder = new VideoViewHolder();
            final File file = files.get(position);
            String date = "";
            // Date formatting is wrapped in a try, so a file whose date cannot be read still shows
            // with an empty date.
            try {
                date = CheckUtil.formatDate(file.lastModified());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.listview_video,
                        null);
                holder.thumbnail = convertView.findViewById(R.id.thumbnail);
                holder.menuButton = convertView.findViewById(R.id.menu);

                holder.statusIcon = convertView.findViewById(R.id.status);
                holder.lockIcon = convertView.findViewById(R.id.lock);

                holder.nameView = convertView.findViewById(R.id.name);
                holder.dateView = convertView.findViewById(R.id.date);
                holder.tagView = convertView.findViewById(R.id.tag);
                holder.sizeView = convertView.findViewById(R.id.size);
                holder.checkBox = convertView.findViewById(R.id.check);
            } else {
                holder = (VideoViewHolder) convertView.getTag();
            }
            // Rows whose path is in secretFiles get the play icon and the lock mark; all others
            // get the choose icon and no lock.
            if (isSecretVideo(VideoListFragment.this, file)) {
                holder.statusIcon.setImageResource(R.mipmap.btn_icon_play);
                holder.lockIcon.setVisibility(View.VISIBLE);
            } else {
                holder.statusIcon.setImageResource(R.mipmap.btn_icon_choose);
                holder.lockIcon.setVisibility(View.GONE);
            }
            holder.checkBox.setChecked(checkedStates.get(position));
            try {
                // The thumbnail comes from the file itself with a placeholder image and rounded
                // corners of radius 100. Name, date and size are set in the same try, so a failure
                // here leaves those fields as the reused view had them.
                Glide.with(getActivity()).load(file)
                        .apply(new RequestOptions().placeholder(R.mipmap.pic_sp_default)
                                .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                                .transform(new RoundedCorners(100)))
                        .into(holder.thumbnail);
                holder.nameView.setText(file.getName());
                holder.dateView.setText(date);
                holder.sizeView.setText(b0.formatSize(file.length()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            holder.menuButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In mode 0 the first entry adds to favorites; in any other mode it removes
                    // from favorites. The picked entry goes to VideoOptionListener with this row's
                    // file and position.
                    String favoriteItem = mode == 0 ? "加入我喜欢" : "移出我喜欢";
                    PopupInfo attr = new PopupInfo();
                    attr.isDismissOnTouchOutside = false;
                    attr.atView = v;
                    String[] items = new String[]{favoriteItem, "删除", "重命名", "设为私密视频",
                            "小窗口播放", "修复重置", "发送"};
                    VideoOptionListener listener = new VideoOptionListener(VideoListFragment.this, file, position);
                    PopupType popupType = PopupType.AttachView;
                    AttachListPopupView popup = new AttachListPopupView(getContext());
                    popup.data = items;
                    popup.iconIds = new int[]{R.mipmap.btn_video_love, R.mipmap.btn_delete_normal, R.mipmap.btn_rename_nor,
                            R.mipmap.btn_secret_nor, R.mipmap.btn_window_nor, R.mipmap.btn_restore_nor, R.mipmap.btn_send_nor};
                    popup.defaultOffsetX += 0;
                    popup.defaultOffsetY += 0;
                    popup.selectListener = listener;
                    popup.popupInfo = attr;
                    popup.show();
                }
            });
            // Checkboxes are visible only while selectionMode is on; exitSelectMode and the
            // multi-select menu entry set that flag.
            if (selectionMode) {
                holder.checkBox.setVisibility(View.VISIBLE);
            } else {
                holder.checkBox.setVisibility(View.GONE);
            }

            // The holder is stored on the view each time, so a reused view, and toggleSelection,
            // can read it back from the tag.
            convertView.setTag(holder);
            return convertView;
        }

        /**
         * Caches the child views of one row so a reused row view is not searched again.
         */
        public class VideoViewHolder {
            public ImageView thumbnail;
            public ImageView menuButton;
            public ImageView statusIcon;
            public ImageView lockIcon;
            public TextView nameView;
            public TextView dateView;
            public TextView tagView;
            public TextView sizeView;
            public CheckBox checkBox;
        }
    }

    /**
     * Reads secretFiles directly, so a change to that list only needs notifyDataSetChanged, which
     * saveList(1, ...) calls.
     */
    public class SecretListAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return secretFiles.size();
        }

        @Override
        public Object getItem(int position) {
            return secretFiles.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Same reuse of the holder as VideoListAdapter, but the checkbox is always hidden and
            // date and thumbnail loading are not wrapped in a try.
            SecretViewHolder holder = new SecretViewHolder();
            final File file = secretFiles.get(position);
            String date = CheckUtil.formatDate(file.lastModified());
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.listview_video, null);
                holder.thumbnail = convertView.findViewById(R.id.thumbnail);
                holder.menuButton = convertView.findViewById(R.id.menu);
                holder.nameView = convertView.findViewById(R.id.name);
                holder.dateView = convertView.findViewById(R.id.date);
                TextView tagView = convertView.findViewById(R.id.tag);
                holder.sizeView = convertView.findViewById(R.id.size);
                holder.checkBox = convertView.findViewById(R.id.check);
            } else {
                holder = (SecretViewHolder) convertView.getTag();
            }
            Glide.with(getActivity()).load(file)
                    .apply(new RequestOptions().placeholder(R.mipmap.pic_sp_default)
                            .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                            .transform(new RoundedCorners(80)))
                    .into(holder.thumbnail);
            holder.nameView.setText(file.getName());
            holder.dateView.setText(date);
            holder.checkBox.setVisibility(View.GONE);
            holder.sizeView.setText(b0.formatSize(file.length()));
            // The menu button opens showItemMenu with this row's file and position.
            holder.menuButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showItemMenu(VideoListFragment.this, v, file, position);
                }
            });

            convertView.setTag(holder);
            return convertView;
        }

        /**
         * Child views of one secret row, kept on the row's tag.
         */
        public class SecretViewHolder {
            public ImageView thumbnail;
            public ImageView menuButton;
            public TextView nameView;
            public TextView dateView;
            public TextView sizeView;
            public CheckBox checkBox;
        }
    }

    /**
     * Walks the tree depth first, recursing into each subdirectory found. A file counts only when
     * its path has a dot and lies outside /Android/data; the extension runs from the last dot and
     * is lower-cased, so "/sdcard/Movies/Clip.MP4" gives ".mp4". A video not yet in scannedPaths
     * is recorded there and, unless its name starts with a dot, posted as message 2. A new audio
     * path joins musicList, which is stored again at once.
     */
    public List<File> scanDirectory(String path) {
        File root = new File(path);
        File[] files = root.listFiles();
        for (int i = 0; files != null && i < files.length; i++) {
            File file = files[i];
            if (file.isFile()) {
                if (file.getPath().lastIndexOf(".") != -1 && !file.getPath().contains("/Android/data")) {
                    String filePath = file.getPath();
                    int lastDot = file.getPath().lastIndexOf(".");
                    String extension = file.getPath().substring(lastDot).toLowerCase();
                    if (MediaTypes.videoTypes.contains(extension)) {
                        if (!scannedPaths.contains(filePath)) {
                            scannedPaths += filePath + "***";
                            File videoFile = new File(filePath);
                            if (!videoFile.getName().startsWith(".")) {
                                Message m = messageHandler.obtainMessage();
                                m.what = 2;
                                m.obj = videoFile;
                                m.sendToTarget();
                            }
                        }
                    } else if (MediaTypes.audioTypes.contains(extension) && !musicList.contains(filePath)) {
                        musicList.add(filePath);
                        prefsEditor.putString("music_list", gson.toJson(musicList));
                        prefsEditor.commit();
                    }
                }
            } else if (file.isDirectory() && file.getPath().indexOf("/.") == -1) {
                Message dirMessage = messageHandler.obtainMessage();
                dirMessage.what = 1;
                dirMessage.obj = file.getPath();
                dirMessage.sendToTarget();
                scanDirectory(file.getPath());
            }
        }
        // videoFiles changes only when the handler runs the posted messages, so on return it may
        // not yet hold the files found in this call.
        return videoFiles;
    }

    /**
     * Maps sortMode and direction to a FileComparator argument: mode 2, for example, uses 2
     * ascending and 1 descending, and mode 3 uses 7 in both directions. Any other sortMode leaves
     * the array in its order.
     */
    public final void sortFiles(File[] files) {
        if (sortUp) {
            if (sortMode == 0) Arrays.sort(files, new FileComparator(5));
            else if (sortMode == 1) Arrays.sort(files, new FileComparator(4));
            else if (sortMode == 2) Arrays.sort(files, new FileComparator(2));
            else if (sortMode == 3) Arrays.sort(files, new FileComparator(7));
        } else {
            if (sortMode == 0) Arrays.sort(files, new FileComparator(6));
            else if (sortMode == 1) Arrays.sort(files, new FileComparator(3));
            else if (sortMode == 2) Arrays.sort(files, new FileComparator(1));
            else if (sortMode == 3) Arrays.sort(files, new FileComparator(7));
        }
    }

    /**
     * Deletes one file off the main thread. path and position must be set before start. Success is
     * judged by whether the file still exists after delete: gone posts 3 with the position and
     * path, still there posts 4, and missing from the start posts 12 with the position. An
     * exception posts nothing.
     */
    public class DeleteThread extends Thread {
        public String path;

        public int position;

        @Override
        public void run() {
            File file = new File(path);
            try {
                if (file.exists()) {
                    file.delete();
                    if (!file.exists()) {
                        Message m = messageHandler.obtainMessage();
                        m.what = 3;
                        m.arg1 = position;
                        m.obj = file.getPath();
                        m.sendToTarget();
                    } else {
                        messageHandler.sendEmptyMessage(4);
                    }
                } else {
                    Message missingMessage = messageHandler.obtainMessage();
                    missingMessage.what = 12;
                    missingMessage.obj = position;
                    missingMessage.sendToTarget();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    public DeleteAllThread deleteAllThread;

    /**
     * Tries to delete every selected file that exists; a failure or exception on one file does not
     * stop the rest. Message 16 is posted once at the end, and its handler drops all selected
     * entries from the lists.
     */
    public class DeleteAllThread extends Thread {

        @Override
        public void run() {
            if (selectedFiles != null) {
                for (int i = 0; i < selectedFiles.size(); i++) {
                    File file = selectedFiles.get(i);
                    try {
                        if (file.exists()) {
                            file.delete();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                Message m = messageHandler.obtainMessage();
                m.what = 16;
                m.sendToTarget();
            }
        }

    }

    public DeleteThread deleteThread;

    /**
     * Calls lock on path through the shared SecretVideoManager; success posts 7 with the file so
     * it joins secretFiles, and any exception posts 8. path must be set before start.
     */
    public class AddSecretThread extends Thread {
        public String path;

        @Override
        public void run() {
            try {
                SecretVideoManager.getInstance().lock(path);
                Message m = messageHandler.obtainMessage();
                m.what = 7;
                m.obj = new File(path);
                m.sendToTarget();
            } catch (Exception e) {
                e.printStackTrace();
                messageHandler.sendEmptyMessage(8);
            }
        }
    }

    public AddSecretThread addSecretThread;

    /**
     * Renames sourcePath to targetPath off the main thread. Success is judged by the source no
     * longer existing: then it posts 5 with the new file and the position, otherwise 6. A missing
     * source or an exception posts nothing.
     */
    public class RenameThread extends Thread {
        public String sourcePath, targetPath;

        public int position;

        @Override
        public void run() {
            File source = new File(sourcePath);
            try {
                if (source.exists()) {
                    File target = new File(targetPath);
                    new File(sourcePath).renameTo(target);
                    if (!source.exists()) {
                        Message m = messageHandler.obtainMessage();
                        m.what = 5;
                        m.obj = new File(targetPath);
                        m.arg1 = position;
                        m.sendToTarget();
                    } else {
                        messageHandler.sendEmptyMessage(6);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    public RenameThread renameThread;

    /**
     * Checks READ_MEDIA_VIDEO on Android 13 and later, WRITE_EXTERNAL_STORAGE before that. When
     * missing it returns false and, if needRequest is set, shows the explanation dialog first. An
     * exception during the check falls through to returning true.
     */
    public static boolean checkStoragePermission(Activity activity, boolean needRequest) {
        boolean hasPermission = true;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (ContextCompat.checkSelfPermission(
                        activity, Manifest.permission.READ_MEDIA_VIDEO)
                        != PackageManager.PERMISSION_GRANTED) {
                    hasPermission = false;
                }
            } else if (ContextCompat.checkSelfPermission(
                    activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                hasPermission = false;
            }
            if (!hasPermission) {
                if (needRequest) {
                    showStoragePermissionDialog(activity);
                }
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return true;
    }

    public static void showRenameDialog(VideoListFragment fragment, final String path,
                                         final int position) {
        // Same all-files gate as delete. Otherwise the dialog's text field starts with the current
        // name, and the confirm button hands the field, the file, the old name, the path and the
        // row position to FileRenameListener.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
            requestAllFilesAccess(fragment.getActivity());
        } else {
            // 得到文件类
            final File file = new File(path);
            // 重命名的对话框
            final View reNameDialog = LayoutInflater
                    .from(fragment.getActivity())
                    .inflate(R.layout.dialog_video_rename_layout, null);
            // 得到输入框的对象
            final EditText text = reNameDialog
                    .findViewById(R.id.tv_youjianzhuti);
            text.setText(file.getName());
            final String oldName = file.getName();
            // 创建重命名的对话框
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(
                    fragment.getActivity());
            builder.setView(reNameDialog);
            builder.setCancelable(true);
            builder.setPositiveButton("确定", new FileRenameListener(fragment, text, file, oldName, path, position));
            builder.setNegativeButton("取消", new VideoNoOpClickListener(fragment));
            builder.show();
        }
    }

    /**
     * Returns false with a toast when newName has any of * " : ? | { }, for example "a:b.mp4".
     * Next, when file exists it also returns false, with one message if the names differ and
     * another if they match. A name longer than 50 characters is refused too; only then is true
     * returned.
     */
    public static boolean validateRename(VideoListFragment fragment, String oldName, String newName, File file) {
        final char[] regStr = new char[]{'*', '\"', ':', '?', '|', '{', '}'};
        for (char reg : regStr) {
            for (int j = 0; j < newName.length(); j++) {
                if (reg == newName.charAt(j)) {
                    Toast.makeText(fragment.getActivity(), fragment.getString(R.string.err_regstr), Toast.LENGTH_SHORT).show();
                    return false;
                }
            }
        }
        if (file.exists()) {
            if (!oldName.equals(newName)) {
                Toast.makeText(fragment.getActivity(),
                        oldName + " " + fragment.getString(R.string.err_samefilename),
                        Toast.LENGTH_SHORT).show();
            } else {
                // 当新命名和旧命名相同的时候提示修改
                Toast.makeText(fragment.getActivity(), fragment.getString(R.string.err_modifyname),
                        Toast.LENGTH_SHORT).show();
            }
        } else if (newName.length() > 50) {
            Toast.makeText(fragment.getActivity(), R.string.name_short, Toast.LENGTH_LONG).show();
        } else
            return true;
        return false;
    }

    /**
     * Popup for a secret row with play, delete, unlock and repair entries; VideoItemMenuListener
     * gets the picked entry along with the file and the row position.
     */
    public static void showItemMenu(VideoListFragment fragment, View v, File file, int position) {
        PopupInfo attr = new PopupInfo();
        attr.isDismissOnTouchOutside = false;
        attr.atView = v;
        String[] items = new String[]{"播放", "删除", "解除加密", "修复重置"};
        VideoItemMenuListener listener = new VideoItemMenuListener(fragment, file, position);
        PopupType popupType = PopupType.AttachView;
        AttachListPopupView popup = new AttachListPopupView(fragment.getContext());
        popup.data = items;
        popup.iconIds = new int[]{R.mipmap.icon_video_play, R.mipmap.btn_delete_normal,
                R.mipmap.btn_jmprivate_nor,
                R.mipmap.btn_restore_nor};
        popup.defaultOffsetX += 0;
        popup.defaultOffsetY += 0;
        popup.selectListener = listener;
        popup.popupInfo = attr;
        popup.show();
    }

    /**
     * The parameter named context is the fragment. AppPrefs.prefs is set to the default
     * preferences, and the user counts as paying when either of two b0.d checks passes or "isvip"
     * is stored as true. A non-paying user with 10 or more secret files, for example exactly 10,
     * gets the pay dialog instead; otherwise AddSecretThread locks the file.
     */
    public static void addToSecret(VideoListFragment context, String path, int position) {
        AppPrefs.prefs = PreferenceManager.getDefaultSharedPreferences(VApp.instance.context);
        boolean isAd = b0.d(VApp.instance.context, "is_kkb_qq_6.3.2_free_tag") || b0.d(VApp.instance.context, "is_qq_kkb_not_init_sdk_tag");
        boolean isVip = isAd || AppPrefs.prefs.getBoolean("isvip", false);
        if (!isVip && context.secretFiles != null && context.secretFiles.size() >= 10) {
            LogUtil.toast("普通用户只能免费添加10个私密视频");
            PayDialog dialog = PayDialog.createDialog(context.getActivity());
            dialog.show();
            dialog.setOnClickListener(new PayClickListener(context, dialog));
        } else {
            context.addSecretThread = context.new AddSecretThread();
            context.addSecretThread.path = path;
            context.addSecretThread.start();
        }
    }

    /**
     * Same check as isSecretFile, reachable from static code that has the fragment.
     */
    public static boolean isSecretVideo(VideoListFragment fragment, File file) {
        return fragment.isSecretFile(file);
    }

    /**
     * In mode 0 a file whose path already matches a favorite only gets a hint; otherwise message
     * 13 adds it. In mode 2 message 14 removes the entry at position. Mode 1 does nothing.
     */
    public static void toggleFavorite(VideoListFragment fragment, final File file, int position) {
        boolean isFavorite = false;
        if (fragment.mode == 0) {
            if (fragment.favoriteFiles != null) {
                for (File video : fragment.favoriteFiles) {
                    if (file.getPath().equals(video.getPath())) {
                        isFavorite = true;
                        break;
                    }
                }
            }
            if (isFavorite) {
                LogUtil.toast("该视频已经添加到我喜欢的了");
                return;
            }
        }
        if (fragment.mode == 0) {
            Message m = fragment.messageHandler.obtainMessage();
            m.what = 13;
            m.obj = file;
            m.sendToTarget();
        } else if (fragment.mode == 2) {
            Message m = fragment.messageHandler.obtainMessage();
            m.what = 14;
            m.obj = position;
            m.sendToTarget();
        }
    }

    /**
     * Removes every videoFiles entry whose path equals videoPath, using the iterator's remove so
     * the loop can go on. The list is stored after each removal without pointing the adapter at
     * it.
     */
    public static void removeVideoPath(VideoListFragment fragment, String videoPath) {
        List<File> vFiles = fragment.videoFiles;
        if (vFiles != null) {
            // 将加密的视频从本地文件列表删除去
            for (Iterator<File> iterator = vFiles.iterator(); iterator.hasNext(); ) {
                File videoFile = iterator.next();
                if (videoPath.equals(videoFile.getPath())) {
                    iterator.remove();
                    // 移除好后保存到记录中
                    fragment.saveList(0, false);
                }
            }
        }
    }

    /**
     * Compares path strings, not File objects, against each secret entry; true on the first match,
     * false for a null or empty secret list.
     */
    public final boolean isSecretFile(File file) {
        if (secretFiles != null) {
            for (File secretFile : secretFiles) {
                if (file.getPath().equals(secretFile.getPath())) {
                    return true;
                }
            }
        }
        return false;
    }
}
