/*
 * Handles a choice in a number-picker dialog on the profile screen by sending an invitation to the
 * number at the chosen index.
 */
package jp.quatenex.line.barato.paidcall.activity;

import android.content.DialogInterface;

import unnamed.CallSettingsManager;

final class PhoneNumberSelectListener implements DialogInterface.OnClickListener {

    final PaidCallProfileActivity activity;

    final String[] phoneNumbers;

    PhoneNumberSelectListener(PaidCallProfileActivity activity, String[] phoneNumbers) {
        this.activity = activity;
        this.phoneNumbers = phoneNumbers;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // which is used directly as an index, so it must fall within phoneNumbers; for list
        // dialogs it is the tapped item's position.
        CallSettingsManager.sendInvitation(activity, phoneNumbers[which]);
    }
}
