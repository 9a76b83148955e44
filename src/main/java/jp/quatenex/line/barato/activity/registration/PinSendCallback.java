/*
 * Runs after a PIN send succeeds: it shows a centered long toast when the PIN went by PIN_VIA_SMS,
 * and disables the resend button when the given list includes PIN_VIA_TTS.
 */
package jp.quatenex.line.barato.activity.registration;

import android.view.Gravity;
import android.widget.Toast;

import java.util.List;

import unnamed.RegistrationCallback;
import unnamed.LoginOptions;

final class PinSendCallback implements RegistrationCallback
{
    final InputPinActivity activity;
    final LoginOptions pinVia;
    final List ttsTypes;

    PinSendCallback(InputPinActivity activity, LoginOptions pinVia, List ttsTypes)
    {
        this.activity = activity;
        this.pinVia = pinVia;
        this.ttsTypes = ttsTypes;
    }

    @Override
    public final void onSuccess()
    {
        // The toast shows only for SMS delivery.
        if (this.pinVia == LoginOptions.PIN_VIA_SMS)
        {
            Toast toast = Toast.makeText(this.activity, 2131167338, Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
        // A null ttsTypes list skips this check and leaves the resend button as it was.
        if ((this.ttsTypes != null) && (this.ttsTypes.contains(LoginOptions.PIN_VIA_TTS)))
        {
            this.activity.disableResendButton();
        }
    }
}
