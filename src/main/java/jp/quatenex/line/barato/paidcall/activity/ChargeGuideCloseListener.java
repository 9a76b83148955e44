/*
 * Closes the charge guide screen when tapped, finishing the activity and passing 0 for both
 * animations so it closes without a transition.
 */
package jp.quatenex.line.barato.paidcall.activity;

import android.view.View;

final class ChargeGuideCloseListener implements View.OnClickListener {

    ChargeGuideCloseListener(final ChargeGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        activity.finish();
        final int ANIM_RES = 0;
        activity.overridePendingTransition(ANIM_RES, ANIM_RES);
    }

    final ChargeGuideActivity activity;
}
