package app.widget.action;

import com.lxj.xpopup.interfaces.OnSelectListener;

/**
 * Told the option chosen in a popup menu; the popup's selection arrives here.
 */
public interface ActionListener extends OnSelectListener {
    void onOptionChosen(int positionOfOption, String textOfOption);

    @Override
    default void onSelect(int position, String text) {
        onOptionChosen(position, text);
    }
}
