package app.ui.listener;

import android.os.AsyncTask;
import android.os.Message;

import app.common.util.AdHelper;
import com.belvalix.betterfly.view.VideoListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频异步加载任务
 * 职责：
 * 1. 在后台线程执行视频目录扫描
 * 2. 在主线程更新UI
 * 3. 管理扫描动画状态
 * 4. 处理扫描异常
 * <p>
 * Asynchronous Video Loading Task
 * Responsibility:
 * 1. Execute video directory scanning on background thread
 * 2. Update UI on main thread
 * 3. Manage scan button animation state
 * 4. Handle scanning exceptions
 */
public class VideoLoadTask extends AsyncTask {

    private final VideoListFragment fragment;

    /**
     * 构造函数 - 注入 VideoListFragment
     * Constructor with VideoListFragment reference
     *
     * @param fragment VideoListFragment 实例的引用
     */
    public VideoLoadTask(VideoListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 后台执行: 扫描目录获取所有视频文件
     * Background execution: Scan directories to get all video files
     *
     * @param args 未使用
     * @return 所有被扫描到的视频文件列表
     */
    @Override
    public Object doInBackground(Object[] args) {
        ArrayList result = new ArrayList<>();
        try {
            String[] paths = AdHelper.getStoragePaths(fragment.context);
            if (paths != null) {
                for (String path : paths) {
                    result.addAll(fragment.scanDirectory(path + ""));
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }

    /**
     * 主线程更新: 扫描结束后通知UI
     * Main thread update: Notify UI when scanning is done
     *
     * 流程:
     * 1. 如果有结果 (result != null)，发送消息进行主线程UI更新
     * 2. 停止扫描按钮的动画
     */
    @Override
    public void onPostExecute(Object o) {
        List result = (List) o;
        if(result!=null){
            Message msg = fragment.messageHandler.obtainMessage();
            msg.what = 10;
            msg.obj = "";
            msg.sendToTarget();
        }
        // 停止扫描动画
        fragment.scanButton.clearAnimation();
    }

    /**
     * 主线程准备: 在开始前启动扫描按钮动画
     * Main thread preparation: Start scan button animation before execution
     */
    @Override
    public void onPreExecute() {
        fragment.scanButton.startAnimation(fragment.animation);
    }



}
