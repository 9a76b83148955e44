package jp.quatenex.line.barato.paidcall.activity;

import android.view.View;

/**
 * The spot screen shows the paid-call top menu too: a tap on another menu item closes the spot
 * screen, without animation, back to the paid-call main screen and its tabs.
 */
final class CategoryClickListener implements View.OnClickListener {
    final SpotActivity activity;

    CategoryClickListener(SpotActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
        activity.overridePendingTransition(0, 0);
    }
}
