package jp.quatenex.line.barato.paidcall.activity;

import android.view.View;

/**
 * The "more" row under the call usage history asks for the next page, unless one is already on
 * its way.
 */
final class LoadMoreClickListener implements View.OnClickListener {
    final UseHistoryActivity activity;

    LoadMoreClickListener(UseHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (activity.loadingLayout.getVisibility() != View.VISIBLE) {
            activity.loadMore();
        }
    }
}
