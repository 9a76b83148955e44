package jp.quatenex.line.barato.activity.search;

import android.view.View;

/**
 * The search bar's cancel button: closes the search screen.
 */
final class CancelClickListener implements View.OnClickListener {
    final SearchCollectionActivity activity;

    CancelClickListener(SearchCollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
