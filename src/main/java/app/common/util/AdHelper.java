package app.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Storage roots, file sharing, toasts and byte amounts as text.
 */
public class AdHelper {

    /**
     * The roots of the device's storages: the primary external storage first, then each other
     * volume that holds an app folder (a removable card).
     */
    public static String[] getStoragePaths(Context context) {
        ArrayList<String> paths = new ArrayList<>();
        paths.add(Environment.getExternalStorageDirectory().getPath());
        for (File dir : context.getExternalFilesDirs(null)) {
            if (dir == null) {
                continue;
            }
            String path = dir.getPath();
            int end = path.indexOf("/Android/");
            path = end > 0 ? path.substring(0, end) : path;
            if (!paths.contains(path)) {
                paths.add(path);
            }
        }
        return paths.toArray(new String[0]);
    }

    public static boolean getPrefBoolean(String key, Context context) {
        return app.common.helper.AdHelper.getBoolean(key, context);
    }

    /** Offers the video file to the apps that can receive it. */
    public static void shareFile(Activity activity, File file, String name) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("video/*");
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra(Intent.EXTRA_SUBJECT, name);
        activity.startActivity(Intent.createChooser(intent, name));
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /** A byte amount as number (two decimals) and unit: 1536 gives "1.50" and "KB". */
    public static String[] formatBytes(long bytes) {
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        double value = bytes;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return new String[]{String.format(Locale.US, "%.2f", value), units[unit]};
    }
}
