/*
 * Chat-tab middle-button handler. getSearchBox attaches the tab manager's search box at index 1 of
 * the content area, and this listener shows it; a null box changes nothing.
 */
package jp.quatenex.line.barato.activity.main;

import android.view.View;

import jp.quatenex.line.barato.customview.HeaderSearchBoxView;

final class SearchBoxClickListener implements View.OnClickListener {
    final MainHeaderController controller;

    SearchBoxClickListener(MainHeaderController controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(final View view) {
        HeaderSearchBoxView searchBox = controller.getSearchBox();
        if (searchBox != null) {
            searchBox.setVisibility(View.VISIBLE);
        }
    }
}
