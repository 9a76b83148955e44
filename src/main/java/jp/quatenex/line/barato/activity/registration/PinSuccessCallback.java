/*
 * On success, it disables resend, reads the server token and refreshes the verify button, and
 * registers the call-state receiver only when a token is present.
 */
package jp.quatenex.line.barato.activity.registration;

import unnamed.RegistrationCallback;

final class PinSuccessCallback
    implements RegistrationCallback
{
    final InputPinActivity activity;

    PinSuccessCallback(InputPinActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onSuccess()
    {
        this.activity.disableResendButton();
        String tokenKey = this.activity.session.getServerToken();
        this.activity.updateVerifyButton();
        if (tokenKey != null)
            this.activity.registerCallStateReceiver(tokenKey);
    }
}
