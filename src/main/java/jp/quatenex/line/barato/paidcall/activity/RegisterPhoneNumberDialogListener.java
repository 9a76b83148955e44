package jp.quatenex.line.barato.paidcall.activity;

import android.content.DialogInterface;

import unnamed.DialogUtils;

/**
 * OK on the "no phone number yet" dialog of the settings screen: opens the phone number
 * registration page and closes the dialog.
 */
final class RegisterPhoneNumberDialogListener implements DialogInterface.OnClickListener {
    final PaidCallSettingActivity activity;

    RegisterPhoneNumberDialogListener(PaidCallSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.openWebPage();
        DialogUtils.dismissSafely(dialog);
    }
}
