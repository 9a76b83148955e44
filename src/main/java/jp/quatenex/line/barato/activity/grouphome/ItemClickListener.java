package jp.quatenex.line.barato.activity.grouphome;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tap on a dashboard cell opens my home, the group form or the group's home.
 */
final class ItemClickListener implements AdapterView.OnItemClickListener {
    final GroupHomeDashboardDialog dialog;

    ItemClickListener(GroupHomeDashboardDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        dialog.onGroupItemClick((GroupGridViewHolder) view.getTag(), position);
    }
}
