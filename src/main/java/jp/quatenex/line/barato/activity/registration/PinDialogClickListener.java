/*
 * Dialog button handler on the PIN screen that picks the next verification action from the
 * account's login option.
 */
package jp.quatenex.line.barato.activity.registration;

import android.content.DialogInterface;

final class PinDialogClickListener
    implements android.content.DialogInterface.OnClickListener
{

    PinDialogClickListener(InputPinActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        // If the option is already PIN_VIA_TTS, verification is retried; any other option,
        // including the default, requests a TTS PIN instead.
        switch (activity.session.getAccountInfo().loginOption)
        {
        default:
            activity.requestTtsPin();
            return;

        case PIN_VIA_TTS:
            activity.retryVerification();
            break;
        }
    }

    final InputPinActivity activity;
}
