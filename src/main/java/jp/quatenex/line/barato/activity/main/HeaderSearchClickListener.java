/*
 * Friend-tab middle-button handler. It asks the controller for the search box, which getSearchBox
 * also places at index 1 of the content area, and makes it visible. A null result leaves the
 * screen unchanged.
 */
package jp.quatenex.line.barato.activity.main;

import android.view.View;

import jp.quatenex.line.barato.customview.HeaderSearchBoxView;

final class HeaderSearchClickListener implements View.OnClickListener {
    final MainHeaderController controller;

    HeaderSearchClickListener(MainHeaderController controller) {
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
