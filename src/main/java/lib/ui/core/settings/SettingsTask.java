/*
 * Runs on an AsyncTask: doInBackground empties both cache folders on a worker thread and returns
 * the bytes counted, and onPostExecute shows that total on the main thread. Only the application
 * context is kept, so the task does not hold the fragment or its activity.
 */
package lib.ui.core.settings;

import android.content.Context;
import android.os.AsyncTask;
import android.text.format.Formatter;
import android.widget.Toast;

import com.ralvomex.allplayss.home.SetFragment;

import java.io.File;

/**
 * 设置页「清除缓存」任务：后台删除应用内部与外部缓存目录下的文件，完成后提示释放的大小
 */
public class SettingsTask extends AsyncTask<Void, Void, Long> {
    private final Context context;

    public SettingsTask(SetFragment fragment) {
        this.context = fragment.getActivity().getApplicationContext();
    }

    @Override
    protected Long doInBackground(Void... params) {
        // Either folder may be null, as the external cache can be; clear then returns 0 for it.
        return clear(context.getCacheDir()) + clear(context.getExternalCacheDir());
    }

    /**
     * Deletes everything under dir, keeping dir itself; returns the bytes freed.
     */
    private static long clear(File dir) {
        long size = 0;
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            for (File file : files) {
                // A folder is emptied by recursion before its own delete, since a non-empty folder
                // cannot be deleted; a folder holding a 100-byte file and a subfolder with a
                // 50-byte file counts 150.
                size += file.isDirectory() ? clear(file) : file.length();
                file.delete();
            }
        }
        return size;
    }

    @Override
    protected void onPostExecute(Long size) {
        Toast.makeText(context, "已清除缓存 " + Formatter.formatFileSize(context, size), Toast.LENGTH_SHORT).show();
    }
}
