package com.linecorp.linekeep.ui.search;

import android.view.View;
import android.widget.AdapterView;

/** Searches a recent query again. */
final class RecentQueryItemClickListener implements AdapterView.OnItemClickListener {

    final KeepSearchActivity activity;

    RecentQueryItemClickListener(KeepSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.setSearchKeyword(activity.recentQueryAdapter.getItem(position));
    }
}
