/*
 * Forwards page selection to the image viewer activity, storing the new position before the
 * preload and page info calls that read it.
 */
package jp.quatenex.linecafe.android.activity.post;

import android.support.v4.view.ViewPager;

final class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final PostDetailImageEndActivity activity;

    PageChangeListener(PostDetailImageEndActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageSelected(int position) {
        activity.currentPosition = position;
        activity.preloadAdjacentItems();
        activity.updatePageInfo();
    }
}
