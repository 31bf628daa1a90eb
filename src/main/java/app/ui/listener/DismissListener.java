package app.ui.listener;

import android.content.DialogInterface;

import com.belvalix.betterfly.view.AboutActivity;

/**
 * 对话框取消按钮监听器
 * <p>
 * Dismiss Button Listener - Cancel Button Handler
 * <p>
 * 职责:
 * 响应对话框取消按钮的点击事件，关闭对话框
 * <p>
 * Responsible for:
 * 1. Handle cancel button clicks in AboutActivity dialog
 * 2. Dismiss the dialog without performing any other actions
 */
public class DismissListener implements DialogInterface.OnClickListener {


    /**
     * 构造函数 - 初始化监听器
     * <p>
     * Constructor - Initialize listener
     *
     * @param activity AboutActivity 实例 (未使用)
     */
    public DismissListener(AboutActivity activity) {
    }

    /**
     * Dialog 按钮点击回调
     * <p>
     * Dialog button click callback
     * <p>
     * 实现步骤:
     * 1. 关闭对话框 (dismiss)
     * 2. 无其他操作
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 关闭对话框 - 无其他操作
        // Dismiss dialog - no other operations
        dialog.dismiss();
    }
}
