package jp.quatenex.line.barato.customview;

import android.view.View;

/**
 * The clear button empties the search text; the box stays open.
 */
final class HeaderSearchClearClickListener implements View.OnClickListener {
    final HeaderSearchBoxView view;

    HeaderSearchClearClickListener(HeaderSearchBoxView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        view.clearSearchText();
    }
}
