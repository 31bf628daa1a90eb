/*
 * Plain holder handed to the tab layout through the CustomTabEntity getters. Fields are public and
 * mutable, and each getter returns the field's current value.
 */
package shared.player.app.home.tab;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * 首页底部 Tab 的数据：标题与选中、未选中图标
 */
public class TabEntity implements CustomTabEntity {
    public String title;
    public int selectedIcon;
    public int unselectedIcon;

    public TabEntity(String title, int selectedIcon, int unselectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unselectedIcon = unselectedIcon;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unselectedIcon;
    }
}
