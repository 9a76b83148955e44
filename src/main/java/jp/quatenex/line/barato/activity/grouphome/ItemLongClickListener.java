package jp.quatenex.line.barato.activity.grouphome;

import android.view.View;
import android.widget.AdapterView;

/**
 * A long press on a dashboard cell opens the menu of that group.
 */
final class ItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final GroupHomeDashboardDialog dialog;

    ItemLongClickListener(GroupHomeDashboardDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        dialog.onGroupItemLongClick((GroupGridViewHolder) view.getTag(), position);
        return true;
    }
}
