package jp.quatenex.line.barato.activity.registration;

import unnamed.RegistrationCallback;

/**
 * The carrier answered the age check and the task has recorded the age, so the check ends.
 */
final class CarrierAgeCheckListener implements RegistrationCallback
{
    final CheckUserAgeActivity activity;

    CarrierAgeCheckListener(CheckUserAgeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onSuccess()
    {
        this.activity.finishAgeCheck();
    }
}
