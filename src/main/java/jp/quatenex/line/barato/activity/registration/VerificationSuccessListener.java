package jp.quatenex.line.barato.activity.registration;

import unnamed.RegistrationCallback;

/**
 * The server answered how the phone is verified; the screen routes by that method.
 */
final class VerificationSuccessListener implements RegistrationCallback
{
    final StartVerificationBaseActivity activity;

    VerificationSuccessListener(StartVerificationBaseActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onSuccess()
    {
        this.activity.handleVerificationMethod();
    }
}
