/*
 * Fades the header cover in as the list scrolls, using the fourth power of offset over length and
 * cutting small values to 0.
 */
package jp.quatenex.line.barato.activity.grouphome;

import android.annotation.TargetApi;

import jp.quatenex.grouphome.android.view.ScrollListener;

final class HeaderScrollListener implements ScrollListener {
    final GroupHomeActivity activity;

    HeaderScrollListener(GroupHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    @TargetApi(11)
    public final void onScrollChanged(int length, int offset) {
        // For example, offset 50 of 100 gives 0.5 to the fourth power, 0.0625, which is below
        // 0.075 and becomes 0; offset 60 gives 0.1296.
        float alpha = (float) offset / (float) length;
        alpha *= alpha;
        alpha *= alpha;
        if (alpha < 0.075F) {
            alpha = 0;
        }
        activity.headerView.getCoverView().setAlphaValue(alpha);
    }
}
