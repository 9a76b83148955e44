/*
 * Passes grid taps from ChatHistoryMenu to its listener: the tapped position is turned into a
 * ChatOptionItem through the adapter, and that item's type goes to onOptionSelected.
 */
package jp.quatenex.line.barato.activity.chathistory;

import android.view.View;
import android.widget.AdapterView;

final class MenuItemClickListener implements AdapterView.OnItemClickListener {
    final ChatHistoryMenu menu;

    MenuItemClickListener(ChatHistoryMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        if (menu.callback != null && menu.adapter != null) {
            ChatOptionItem item = menu.adapter.getOption(position);
            // Null items and NONE-typed cells are not passed on, so tapping them does nothing.
            if (item != null && !item.type.equals(ChatOptionType.NONE)) {
                menu.callback.onOptionSelected(item.type);
            }
        }
    }
}
