package jp.quatenex.line.barato.activity.shop;

import android.view.View;

/**
 * Switches the present box to the received presents.
 */
final class ReceivedButtonClickListener implements View.OnClickListener {
    final ShopPresentBoxActivity activity;

    ReceivedButtonClickListener(ShopPresentBoxActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (activity.currentType != PresentBoxState.PRESENT_BOX_RECEIVED) {
            activity.showType(PresentBoxState.PRESENT_BOX_RECEIVED);
        }
    }
}
