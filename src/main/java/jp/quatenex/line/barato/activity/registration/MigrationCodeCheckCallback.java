/*
 * Chooses the next registration step after a migration code check succeeds. With an identity
 * credential, the session's RegistrationResult decides: not yet registered or registered elsewhere
 * leads to friend settings, and same device leads to age check or device registration. A null
 * result is treated like same device. Without a credential, same-device accounts take the
 * age-check or device path, and others go to the another-device exception screen.
 */
package jp.quatenex.line.barato.activity.registration;

import unnamed.RegistrationCallback;
import unnamed.RegistrationResult;

final class MigrationCodeCheckCallback
    implements RegistrationCallback
{
    final InputMigrationCodeActivity activity;

    MigrationCodeCheckCallback(InputMigrationCodeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onSuccess()
    {
        if (this.activity.session.hasIdentityCredential())
        {
            RegistrationResult result = this.activity.session.getRegistrationResult();
            if (result != null)
                switch (result)
                {
                // Any other result value falls out of the switch, and the method returns with no
                // step change.
                default:
                    break;
                case OK_NOT_REGISTERED_YET:
                case OK_REGISTERED_WITH_ANOTHER_DEVICE:
                    this.activity.moveToStep(RegistrationStep.SETTING_ADD_FRIENDS);
                    return;
                case OK_REGISTERED_WITH_SAME_DEVICE:
                    if (this.activity.session.isJapanOptedIn())
                        this.activity.moveToStep(RegistrationStep.CHECKING_AGE);
                    else
                        this.activity.moveToStep(RegistrationStep.REGISTERING_DEVICE);
                    return;
                }
            else if (this.activity.session.isJapanOptedIn())
                this.activity.moveToStep(RegistrationStep.CHECKING_AGE);
            else
                this.activity.moveToStep(RegistrationStep.REGISTERING_DEVICE);
        }
        else if (this.activity.session.isSameDevice())
        {
            // Japan opt-in selects age check; otherwise device registration follows.
            if (this.activity.session.isJapanOptedIn())
                this.activity.moveToStep(RegistrationStep.CHECKING_AGE);
            else
                this.activity.moveToStep(RegistrationStep.REGISTERING_DEVICE);
        }
        else
        {
            this.activity.startActivity(RegistrationSnsExceptionActivity.createAnotherDeviceIntent(this.activity.context));
        }
    }
}
