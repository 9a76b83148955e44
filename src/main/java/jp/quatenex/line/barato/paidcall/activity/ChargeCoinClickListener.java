package jp.quatenex.line.barato.paidcall.activity;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import unnamed.ApiCallback3;
import unnamed.DialogUtils;

/**
 * Turns paying calls with coins on or off. The choice is sent to the server; the check mark
 * follows once the server took it.
 */
final class ChargeCoinClickListener implements View.OnClickListener {
    final ChargeActivity activity;

    ChargeCoinClickListener(ChargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        final boolean useCoins = !activity.callByCoinImage.isSelected();
        activity.chargeManager.updateSettings(useCoins, new ApiCallback3() {
            @Override
            public void onSuccess(Object result) {
                activity.callByCoinImage.setSelected(useCoins);
            }

            @Override
            public void onError(Exception error) {
                DialogUtils.showError(activity, error);
            }
        }, new Handler(Looper.getMainLooper()));
    }
}
