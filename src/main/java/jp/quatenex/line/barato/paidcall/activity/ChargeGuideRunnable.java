package jp.quatenex.line.barato.paidcall.activity;

import android.view.View;
import android.widget.RelativeLayout;

/**
 * Shows the charge guide once the menu has been laid out: the tooltip is put just below the
 * settings item it points at.
 */
final class ChargeGuideRunnable implements Runnable {
    final ChargeGuideActivity activity;

    ChargeGuideRunnable(ChargeGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        View anchor = activity.settingsLayout;
        if (activity.chargeGuideLayout.getLayoutParams() instanceof RelativeLayout.LayoutParams
                || activity.chargeGuideLayout.getLayoutParams() == null) {
            activity.chargeGuideLayout.setY(anchor.getY() + anchor.getHeight());
        }
        activity.chargeGuideLayout.setVisibility(View.VISIBLE);
    }
}
