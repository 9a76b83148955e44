package com.linecorp.linekeep.ui.search;

import android.view.View;

/**
 * The search bar's clear button: empties the query, which brings back the recent queries.
 */
final class CloseButtonClickListener implements View.OnClickListener {
    final KeepSearchActivity activity;

    CloseButtonClickListener(KeepSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.searchEditText.setText("");
    }
}
