package app.ui.listener;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.belvalix.betterfly.R;
import com.belvalix.betterfly.view.FullScreenActivity;

/**
 * FullScreenActivity的WebChromeClient
 * 职责：
 * 1. 处理JavaScript警告框和确认框
 * 2. 管理WebView全屏模式的进出
 * 3. 协调原始视图与全屏视图的转换
 * <p>
 * Full Screen Activity Web Chrome Client
 * Responsibility:
 * 1. handle JavaScript alert and confirm dialogs
 * 2. manage fullscreen mode for web page
 * 3. handle view switching between original and custom
 */
public class FullScreenChromeClient extends WebChromeClient {

    private View customView;
    private View originalView;
    private CustomViewCallback customViewCallback;
    private final FullScreenActivity activity;

    /**
     * 构造函数 - 注入依赖
     *
     * @param activity FullScreenActivity 实例引用（用于 findViewById）
     */
    public FullScreenChromeClient(FullScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onJsAlert(WebView webView, String url, String message, JsResult jsResult) {
        // 调用父类时传入 null 而非 webView
        return super.onJsAlert(null, url, message, jsResult);
    }

    @Override
    public boolean onJsConfirm(WebView webView, String url, String message, JsResult jsResult) {
        return super.onJsConfirm(webView, url, message, jsResult);
    }

    @Override
    public void onHideCustomView() {
        if (this.customViewCallback != null) {
            this.customViewCallback.onCustomViewHidden();
            this.customViewCallback = null;
        }

        if (this.customView != null) {
            ViewGroup parent = (ViewGroup) this.customView.getParent();
            parent.removeView(this.customView);
            parent.addView(this.originalView);
            this.customView = null;
        }
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        // 全屏模式：移除原始布局，显示自定义视图
        FrameLayout container = activity.findViewById(R.id.webview_layout);
        ViewGroup parent = (ViewGroup) container.getParent();
        parent.removeView(container);//获取父控件，然后删除原始布局
        parent.addView(view);//把视频填进去
        this.customView = view;
        this.originalView = container;
        this.customViewCallback = callback;
    }
}
