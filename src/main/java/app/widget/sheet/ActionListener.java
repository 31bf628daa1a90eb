package app.widget.sheet;

import com.lxj.xpopup.interfaces.OnSelectListener;

/**
 * Told the position and text of the item chosen in a popup menu.
 */
public interface ActionListener extends OnSelectListener {
    @Override
    void onSelect(int position, String text);
}
