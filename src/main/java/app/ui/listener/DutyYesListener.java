package app.ui.listener;

import com.belvalix.betterfly.view.MainActivity;
import com.belvalix.betterfly.widget.DutyDialog;

/**
 * 声明对话框的"是"按钮点击监听器
 * <p>
 * Duty Dialog Yes Button Listener
 * <p>
 * 职责:
 * 响应对话框中"是"按钮的点击事件，关闭对话框
 * <p>
 * Responsible for:
 * 1. Handle yes button clicks in MainActivity duty dialog
 * 2. Dismiss the dialog when user confirms
 */
public class DutyYesListener implements DutyDialog.onYesOnclickListener {


    /**
     * 构造函数 - 初始化监听器
     * <p>
     * Constructor - Initialize listener
     *
     * @param activity MainActivity 实例 (未使用)
     * @param dialog   要关闭的对话框
     */
    public DutyYesListener(MainActivity activity, DutyDialog dialog) {
        this.dialog=dialog;
    }


    private final DutyDialog dialog;
    /**
     * 按钮点击回调
     * <p>
     * Button click callback
     * <p>
     * 实现步骤:
     * 1. 关闭对话框 (dismiss)
     */
    @Override
    public void onYesClick() {
        // 关闭对话框 - 无其他操作
        // Dismiss dialog - no other operations
        dialog.dismiss();
    }
}
