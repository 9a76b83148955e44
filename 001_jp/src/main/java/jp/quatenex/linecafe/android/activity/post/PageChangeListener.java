package jp.quatenex.linecafe.android.activity.post;

import android.support.v4.view.ao;

final class PageChangeListener implements ao {
    final PostDetailImageEndActivity activity;

    PageChangeListener(PostDetailImageEndActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void b(int position) {
        activity.currentPosition = position;
        activity.preloadAdjacentItems();
        activity.updatePageInfo();
    }
}
