package jp.quatenex.line.barato.paidcall.activity;

import android.view.View;

/**
 * A tap anywhere on the charge guide closes it.
 */
final class ChargeGuideMainClickListener implements View.OnClickListener {
    final ChargeGuideActivity activity;

    ChargeGuideMainClickListener(ChargeGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
