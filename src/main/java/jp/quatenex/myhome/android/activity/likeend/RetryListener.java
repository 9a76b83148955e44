package jp.quatenex.myhome.android.activity.likeend;

import jp.quatenex.myhome.android.view.ToggleCallback;

/**
 * Called by the adapter's loading row to fetch the next page; loadNextPage ignores calls while a
 * load runs.
 */
final class RetryListener implements ToggleCallback {

    final LikeEndActivity activity;

    RetryListener(LikeEndActivity likeEndActivity) {
        activity = likeEndActivity;
    }

    @Override
    public final void onLoadMore() {
        activity.loadNextPage();
    }
}
