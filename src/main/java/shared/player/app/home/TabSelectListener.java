/*
 * Forwards each tab selection to the activity, which swaps the shown fragment by position.
 */
package shared.player.app.home;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.ralvomex.allplayss.home.MainActivity;

/**
 * 首页 Tab 选择监听：选中的 Tab 切换到对应碎片
 */
public class TabSelectListener implements OnTabSelectListener {
    private final MainActivity activity;

    public TabSelectListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelect(int position) {
        activity.switchTab(position);
    }

    /**
     * Reselecting the current tab does nothing.
     */
    @Override
    public void onTabReselect(int position) {
    }
}
