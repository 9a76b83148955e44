package jp.quatenex.line.barato.activity.registration;

import unnamed.RegistrationCallback;
import unnamed.RegistrationResult;

/**
 * The device was verified without a PIN; the registration result picks the next step, as after
 * a PIN.
 */
final class SkipPinSuccessCallback implements RegistrationCallback
{
    final SkipPinActivity activity;

    SkipPinSuccessCallback(SkipPinActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onSuccess()
    {
        RegistrationResult result = this.activity.session.getRegistrationResult();
        if (result == RegistrationResult.OK_REGISTERED_WITH_ANOTHER_DEVICE)
            this.activity.moveToStep(RegistrationStep.CONFIRMING_NEW_ACCOUNT);
        else if (result == RegistrationResult.OK_NOT_REGISTERED_YET)
            this.activity.moveToStep(RegistrationStep.INPUTTING_PROFILE);
        else if (this.activity.session.isJapanOptedIn())
            this.activity.moveToStep(RegistrationStep.CHECKING_AGE);
        else
            this.activity.moveToStep(RegistrationStep.REGISTERING_DEVICE);
    }
}
