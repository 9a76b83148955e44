package jp.quatenex.line.barato.activity.search.view;

import android.view.View;

import jp.quatenex.line.barato.activity.search.SearchRowListener;

import unnamed.RecentKeywordEvent;
import unnamed.RecentKeywordItem;

/**
 * The delete icon of a recent keyword row: removes the keyword from the recent keywords.
 */
final class RecentKeywordClickListener extends SearchRowListener {

    final RecentKeywordRowView rowView;

    RecentKeywordClickListener(RecentKeywordRowView rowView, byte unused) {
        this.rowView = rowView;
    }

    @Override
    public final void onClick(View view) {
        if (rowView.activity != null && item instanceof RecentKeywordItem) {
            rowView.activity.getEventBus().post(new RecentKeywordEvent(2, ((RecentKeywordItem) item).keyword));
        }
    }
}
