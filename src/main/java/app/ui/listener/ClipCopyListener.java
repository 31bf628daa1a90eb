package app.ui.listener;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;

import app.common.util.AdHelper;
import com.belvalix.betterfly.view.AboutActivity;

/**
 * 关于页对话框的按钮点击监听器
 * 职责: 清空剪贴板，显示提示，关闭对话框
 * <p>
 * Clipboard Copy Listener
 * Responsibility:
 * 1. Replace system clipboard content with an empty text
 * 2. Show a message
 * 3. Dismiss the dialog
 */
public class ClipCopyListener implements DialogInterface.OnClickListener {

    private final AboutActivity activity;

    /**
     * 构造函数 - 注入 AboutActivity 引用
     * Constructor with AboutActivity reference injection
     *
     * @param activity AboutActivity 的实例 (需要访问 context)
     */
    public ClipCopyListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 清空剪贴板
        // Clear system clipboard content
        ClipboardManager clipboard = (ClipboardManager) activity.getApplicationContext()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Label", "");
        clipboard.setPrimaryClip(clip);

        // 显示提示
        // Show message
        AdHelper.showToast(activity.activity, "");

        // 关闭对话框
        // Close dialog
        dialog.dismiss();
    }
}
