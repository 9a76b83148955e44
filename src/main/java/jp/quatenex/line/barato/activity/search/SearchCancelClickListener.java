package jp.quatenex.line.barato.activity.search;

import android.view.View;

/**
 * The cancel button next to the main search box leaves the search screen.
 */
final class SearchCancelClickListener implements View.OnClickListener {

    final SearchMainActivity activity;

    SearchCancelClickListener(SearchMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.searchBoxView.clearSearchFocus();
        activity.finish();
    }
}
