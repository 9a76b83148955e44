package jp.quatenex.line.barato.activity.main;

import android.view.View;

import jp.quatenex.line.barato.customview.HeaderSearchBoxView;

/**
 * The TALK header's middle button: shows the search box in the content area.
 */
final class MiddleButtonClickListener implements View.OnClickListener {
    final MainHeaderManager manager;

    MiddleButtonClickListener(MainHeaderManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onClick(final View view) {
        HeaderSearchBoxView searchBox = manager.getSearchBoxView();
        if (searchBox != null) {
            searchBox.setVisibility(View.VISIBLE);
        }
    }
}
