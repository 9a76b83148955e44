package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import jp.quatenex.line.barato.paidcall.activity.ChargeActivity;

/**
 * "Charge" on the keypad's no-balance dialog: opens the charge screen and closes the dialog.
 */
final class BalanceChargeListener implements DialogInterface.OnClickListener {
    final DialerFragment owner;

    BalanceChargeListener(DialerFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        owner.hostActivity.startActivity(new Intent(owner.hostActivity, ChargeActivity.class));
        DialogUtils.dismissSafely(dialog);
    }
}
