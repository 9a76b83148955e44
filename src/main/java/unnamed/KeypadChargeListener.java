package unnamed;

import jp.quatenex.line.barato.paidcall.common.CallInfoListener;
import jp.quatenex.line.barato.paidcall.model.PaidCallDialing;

/**
 * Shows on the keypad what calling the typed number costs, once the lookup answers. An answer for
 * a number or country that is no longer on the keypad is dropped.
 */
final class KeypadChargeListener implements CallInfoListener {
    final DialerFragment owner;

    KeypadChargeListener(DialerFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onCallInfoReceived(String query, String country, PaidCallDialing dialing) {
        if (dialing == null || owner.hostActivity == null || owner.hostActivity.isFinishing()
                || !owner.matchesSelection(country, query)) {
            return;
        }
        owner.showCharge(dialing);
    }
}
