package jp.quatenex.line.barato.activity.search.view;

import android.view.View;

import jp.quatenex.line.barato.activity.search.SearchRowListener;

import unnamed.SearchMoreEvent;

/**
 * The button of a "more" row, shown when more could not be loaded by scrolling: asks again.
 */
final class ScrollMoreClickListener extends SearchRowListener {

    final ScrollMoreRowView rowView;

    ScrollMoreClickListener(ScrollMoreRowView rowView, byte unused) {
        this.rowView = rowView;
    }

    @Override
    public final void onClick(View view) {
        if (rowView.searchActivity != null && item != null) {
            rowView.showLoading();
            rowView.searchActivity.getEventBus().post(new SearchMoreEvent(item));
        }
    }
}
