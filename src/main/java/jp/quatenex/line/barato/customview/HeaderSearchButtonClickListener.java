package jp.quatenex.line.barato.customview;

import android.view.View;

/**
 * The search button of an open box removes the search: the text is cleared and the box hidden.
 */
final class HeaderSearchButtonClickListener implements View.OnClickListener {
    final HeaderSearchBoxView view;

    HeaderSearchButtonClickListener(HeaderSearchBoxView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        view.hideSearchBox();
    }
}
