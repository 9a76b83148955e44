/*
 * Fades the header cover as the list scrolls. The alpha is the squared ratio of offsetY to
 * maxOffsetY, forced to 0 below 0.075.
 */
package jp.quatenex.myhome.android.activity.myhome;

import android.annotation.TargetApi;

import jp.quatenex.grouphome.android.view.OnScrollOffsetListener;

final class ScrollAlphaListener implements OnScrollOffsetListener {
    final MyHomeActivity activity;

    ScrollAlphaListener(MyHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    @TargetApi(11)
    public final void onScroll(int maxOffsetY, int offsetY) {
        // For example, 50 of 200 gives 0.25, squared 0.0625, which is cut to 0; 100 of 200 gives
        // 0.25. Float division does not throw when maxOffsetY is 0.
        float alpha = (((float) offsetY) * 1.0f) / ((float) maxOffsetY);
        alpha *= alpha;
        if (alpha < 0.075f) {
            alpha = 0.0f;
        }
        this.activity.headerView.getCoverView().setAlphaValue(alpha);
    }
}
