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
    public void onDownloadStart(String paramString1, String paramString2, String paramString3, String paramString4, long paramLong) {
        new AlertDialog.Builder(activity).setTitle("allow to download？")
                .setPositiveButton("yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
                        Toast.makeText(activity, "fake message: i'll download...", Toast.LENGTH_SHORT).show();
                    }
                })
                .setNegativeButton("", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
                        Toast.makeText(activity, "fake message: refuse download...", Toast.LENGTH_SHORT).show();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    public void onCancel(DialogInterface paramDialogInterface) {
                        Toast.makeText(activity, "fake message: refuse download...", Toast.LENGTH_SHORT).show();
                    }
                })
                .show();
    }
}
