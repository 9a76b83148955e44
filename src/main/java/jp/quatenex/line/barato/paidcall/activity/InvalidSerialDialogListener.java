package jp.quatenex.line.barato.paidcall.activity;

import android.content.DialogInterface;

/**
 * The notice that the typed serial code is not valid was read: the user may try another code.
 */
final class InvalidSerialDialogListener implements DialogInterface.OnClickListener {
    final RedeemClickListener owner;

    InvalidSerialDialogListener(RedeemClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        owner.activity.redeemEnabled = true;
    }
}
