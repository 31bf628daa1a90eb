package app.ui.listener;

import android.view.ViewGroup;

import app.common.util.AdHelper;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.belvalix.betterfly.view.BaseFragment;

/**
 * 信息流广告不喜欢对话框的回调监听器
 * 职责：
 * 1. 处理用户取消"不喜欢"对话框（onCancel）- 显示提示
 * 2. 处理用户选择不喜欢原因（onSelected）- 显示提示并移除广告
 * <p>
 * Advertisement Dislike Dialog Callback Listener
 * Responsibility:
 * 1. Handle user dialog cancellation (onCancel) - show message
 * 2. Handle user selecting dislike reason (onSelected) - show message and remove ad view
 */
public class AdDislikeListener implements TTAdDislike.DislikeInteractionCallback {

    private final BaseFragment fragment;
    private final ViewGroup container;

    /**
     * 构造函数 - 注入依赖
     *
     * @param fragment  BaseFragment 引用（用于 context）
     * @param container 广告展示容器（用于移除广告UI）
     */
    public AdDislikeListener(BaseFragment fragment, ViewGroup container) {
        this.fragment = fragment;
        this.container = container;
    }

    @Override
    public void onCancel() {
        // 用户取消不喜欢对话框，显示提示
        AdHelper.showToast(fragment.context, "");
    }

    @Override
    public void onSelected(int position, String value, boolean enforce) {
        // 用户选择不喜欢原因，显示提示
        AdHelper.showToast(fragment.context, "" + value);
        // 移除广告UI
        container.removeAllViews();
    }

    @Override
    public void onShow() {
        // 没有额外的展示动作需要执行
    }
}
