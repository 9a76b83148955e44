/*
 * Responds to any button of the PIN-type dialog, ignoring the index: it retries verification if
 * the account already uses TTS and otherwise requests a TTS PIN.
 */
package jp.quatenex.line.barato.activity.registration;

import android.content.DialogInterface;

import unnamed.LoginOptions;

final class PinTypeDialogClickListener
    implements android.content.DialogInterface.OnClickListener
{

    PinTypeDialogClickListener(InputPinActivity inputpinactivity)
    {
        activity = inputpinactivity;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        LoginOptions loginoption = activity.session.getAccountInfo().loginOption;
        // As in the resend listener, a null login option would make this switch throw.
        switch (loginoption)
        {
        case PIN_VIA_TTS:
            activity.retryVerification();
            break;

        default:
            activity.requestTtsPin();
            break;
        }
    }

    final InputPinActivity activity;
}
