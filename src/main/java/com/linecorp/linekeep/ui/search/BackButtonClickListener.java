package com.linecorp.linekeep.ui.search;

import android.view.View;

/**
 * The search bar's back button: leaves the search screen.
 */
final class BackButtonClickListener implements View.OnClickListener {
    final KeepSearchActivity activity;

    BackButtonClickListener(KeepSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
