/*
 * Positions the charge guide overlay relative to the settings layout, then reveals both. It must
 * run after layout, because it reads the settings layout's on-screen bounds and the guide's
 * measured width.
 */
package jp.quatenex.line.barato.paidcall.activity;

import android.graphics.Rect;
import android.view.View;

final class ChargeGuideLayoutRunnable implements Runnable {

    ChargeGuideLayoutRunnable(final ChargeGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        final Rect rect = new Rect();
        activity.settingsLayout.getGlobalVisibleRect(rect);
        // dp to px, rounded
        final int distancePx = (int) (activity.getResources().getDisplayMetrics().density
                * CHARGE_GUIDE_DISTANCE_DP + 0.5F);
        final int TOP_ZERO = 0;
        final int right = TOP_ZERO;
        final int bottom = TOP_ZERO;
        // Left padding is the settings layout's screen-left minus the guide's measured width plus
        // the offset. At density 2.0 the offset is 14px (2.0 × 7 + 0.5 truncated), so with
        // rect.left 300 and width 200 the padding is 114.
        final int left = rect.left - activity.chargeGuideLayout.getMeasuredWidth() + distancePx;
        activity.chargeGuideLayout.setPadding(left, TOP_ZERO, right, bottom);
        activity.chargeGuideLayout.setVisibility(View.VISIBLE);
        activity.settingsLayout.setVisibility(View.VISIBLE);
    }

    private static final float CHARGE_GUIDE_DISTANCE_DP = 7.0F;
    final ChargeGuideActivity activity;
}
