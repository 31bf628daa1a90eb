/*
 * Tells the user about only two download events, pause and failure, each as a toast through
 * LogUtil. Idle, progress, finish and install callbacks are received and ignored.
 */
package app.ui.listener;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.belvalix.betterfly.view.BaseFragment;

import app.ui.util.LogUtil;

/**
 * Download listener of an express ad whose interaction type is a download: tells the user when
 * the download pauses or fails.
 */
public class AppDownloadListener implements TTAppDownloadListener {

    private final BaseFragment fragment;

    public AppDownloadListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onIdle() {
    }

    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
    }

    @Override
    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
        // The toast text is fixed; the byte counts and the file and app names are not shown.
        LogUtil.show("下载暂停...");
    }

    @Override
    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
        // This is the same kind of fixed-text toast as a pause; the counts at the moment of
        // failure are dropped.
        LogUtil.show("下载失败...");
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
    }

    @Override
    public void onInstalled(String fileName, String appName) {
    }
}
