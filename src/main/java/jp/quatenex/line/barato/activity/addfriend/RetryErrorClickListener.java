package jp.quatenex.line.barato.activity.addfriend;

import android.view.View;

/**
 * The retry view of the official-account screens: hides itself and loads again what failed, the
 * account list or the next page of a category.
 */
final class RetryErrorClickListener implements View.OnClickListener {

    private final BuddyListActivity listActivity;
    private final BuddyCategoryListActivity categoryActivity;

    RetryErrorClickListener(BuddyListActivity activity) {
        this.listActivity = activity;
        this.categoryActivity = null;
    }

    RetryErrorClickListener(BuddyCategoryListActivity activity) {
        this.listActivity = null;
        this.categoryActivity = activity;
    }

    @Override
    public final void onClick(View view) {
        view.setVisibility(View.GONE);
        if (listActivity != null) {
            listActivity.loadingView.setVisibility(View.VISIBLE);
            listActivity.fetchBuddyList();
        } else {
            categoryActivity.loadNextPage();
        }
    }
}
