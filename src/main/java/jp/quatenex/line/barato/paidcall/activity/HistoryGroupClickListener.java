/*
 * Stops taps on group headers in the history detail list from changing expansion, because
 * returning true tells ExpandableListView the click was handled.
 */
package jp.quatenex.line.barato.paidcall.activity;

import android.view.View;
import android.widget.ExpandableListView;

final class HistoryGroupClickListener implements ExpandableListView.OnGroupClickListener {

    HistoryGroupClickListener(final HistoryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onGroupClick(final ExpandableListView parent, final View v, final int groupPosition, final long id) {
        // consume the click so groups are never collapsed
        return true;
    }

    final HistoryDetailActivity activity;
}
