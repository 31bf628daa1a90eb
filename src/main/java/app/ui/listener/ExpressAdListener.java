package app.ui.listener;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.belvalix.betterfly.view.BaseFragment;

/**
 * 模板信息流广告的事件监听器
 * 职责：
 * 1. 处理广告渲染成功事件（onRenderSuccess）- 添加广告视图到容器
 * 2. 处理广告渲染失败事件（onRenderFail）
 * 3. 处理广告点击事件（onAdClicked）- 无操作
 * 4. 处理广告展示事件（onAdShow）- 无操作
 * <p>
 * Express Advertisement Event Listener
 * Responsibility:
 * 1. Handle ad render success event (onRenderSuccess) - Add ad view to container
 * 2. Handle ad render failure event (onRenderFail)
 * 3. Handle ad click event (onAdClicked) - No action
 * 4. Handle ad display event (onAdShow) - No action
 */
public class ExpressAdListener implements TTNativeExpressAd.ExpressAdInteractionListener {

    private final BaseFragment fragment;
    private final ViewGroup container;

    /**
     * 构造函数 - 注入依赖
     *
     * @param fragment  BaseFragment 引用（用于访问 lastRenderTime）
     * @param container 广告展示容器
     */
    public ExpressAdListener(BaseFragment fragment, ViewGroup container) {
        this.fragment = fragment;
        this.container = container;
    }

    @Override
    public void onAdClicked(View view, int type) {
        // 广告点击事件 - 没有额外操作
    }

    @Override
    public void onAdShow(View view, int type) {
        // 广告展示事件 - 没有额外操作
    }

    @Override
    public void onRenderFail(View view, String msg, int code) {
        // 广告渲染失败事件 - 读取时间后无其他操作
        long currentTime = System.currentTimeMillis();
        long lastRenderTime = fragment.lastRenderTime;
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        // 广告渲染成功事件 - 添加广告视图到容器
        long currentTime = System.currentTimeMillis();
        long lastRenderTime = fragment.lastRenderTime;
        container.removeAllViews();
        container.addView(view);
    }
}
