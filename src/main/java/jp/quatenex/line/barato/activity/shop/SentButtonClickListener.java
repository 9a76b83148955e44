package jp.quatenex.line.barato.activity.shop;

import android.view.View;

/**
 * Switches the present box to the sent presents.
 */
final class SentButtonClickListener implements View.OnClickListener {
    final ShopPresentBoxActivity activity;

    SentButtonClickListener(ShopPresentBoxActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (activity.currentType != PresentBoxState.PRESENT_BOX_SENT) {
            activity.showType(PresentBoxState.PRESENT_BOX_SENT);
        }
    }
}
