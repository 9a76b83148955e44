package jp.quatenex.line.barato.paidcall.activity;

import android.content.DialogInterface;

import unnamed.DialogUtils;

/**
 * The user won't register a phone number now: the dialog closes and the settings screen stays.
 */
final class CancelRegisterPhoneNumberDialogListener implements DialogInterface.OnClickListener {
    final PaidCallSettingActivity activity;

    CancelRegisterPhoneNumberDialogListener(PaidCallSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        DialogUtils.dismissSafely(dialog);
    }
}
