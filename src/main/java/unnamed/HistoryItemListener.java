package unnamed;

import android.content.Intent;

import jp.quatenex.line.barato.paidcall.activity.PaidCallActivity;
import jp.quatenex.line.barato.paidcall.model.CallHistoryItem;

/**
 * A tapped recent call is called again. Without a phone number registered, only the charge error
 * is shown.
 */
final class HistoryItemListener {
    final CallHistoryFragment fragment;

    HistoryItemListener(CallHistoryFragment fragment) {
        this.fragment = fragment;
    }

    final void onItemClick(CallHistoryItem item) {
        if (!VoipManager.isLoggedIn()) {
            DialogUtils.showChargeError(fragment.activity);
            return;
        }
        Intent intent = PaidCallActivity.createCallIntent(fragment.activity, item.countryCode, item.phoneNumber, item.name, item.image);
        if (intent != null) {
            CallManager.getInstance().prepare();
            fragment.activity.startActivity(intent);
        }
    }
}
