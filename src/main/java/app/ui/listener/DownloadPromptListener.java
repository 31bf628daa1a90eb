/*
 * Answers a WebView download request with an AlertDialog asking whether to allow it. The yes
 * button, the no button and cancelling each only show a short toast. None of them reads the URL,
 * user agent, MIME type or length passed in.
 */
package app.ui.listener;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.webkit.DownloadListener;
import android.widget.Toast;

import com.belvalix.betterfly.view.FullScreenActivity;

public class DownloadPromptListener implements DownloadListener {
    private final FullScreenActivity activity;

    public DownloadPromptListener(FullScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        // The dialog and its toasts use the activity as context. Dismissing with back or an
        // outside touch goes to the cancel listener rather than the negative button, so that path
        // needs its own toast.
        new AlertDialog.Builder(activity).setTitle("allow to download？")
                .setPositiveButton("yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Toast.makeText(activity, "fake message: i'll download...", Toast.LENGTH_SHORT).show();
                    }
                })
                .setNegativeButton("", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Toast.makeText(activity, "fake message: refuse download...", Toast.LENGTH_SHORT).show();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    public void onCancel(DialogInterface dialog) {
                        Toast.makeText(activity, "fake message: refuse download...", Toast.LENGTH_SHORT).show();
                    }
                })
                .show();
    }
}
