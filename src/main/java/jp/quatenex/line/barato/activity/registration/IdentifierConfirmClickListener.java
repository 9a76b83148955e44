/*
 * Confirm handler on the identifier screen: it marks the session registered, picks the next
 * registration step, saves the session and relaunches LauncherActivity with a clear-top intent.
 */
package jp.quatenex.line.barato.activity.registration;

import android.content.DialogInterface;

import unnamed.MigrationType;

final class IdentifierConfirmClickListener implements DialogInterface.OnClickListener
{
    final InputIdentifierActivity activity;

    IdentifierConfirmClickListener(InputIdentifierActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        this.activity.session.setRegistered(true);
        // With a verified PIN, a migration type of PINCODE or SECURITY_CENTER sends the user to
        // that migration input; otherwise Japan opt-in chooses age check over device registration.
        if (this.activity.session.isPinVerified())
        {
            MigrationType migrationType = this.activity.session.getMigrationType();
            if ((migrationType != null) && (migrationType.equals(MigrationType.PINCODE)))
                this.activity.session.moveToStep(RegistrationStep.INPUTING_MIGRATION_PINCODE);
            else if ((migrationType != null) && (migrationType.equals(MigrationType.SECURITY_CENTER)))
                this.activity.session.moveToStep(RegistrationStep.INPUTING_MIGRATION_SECURITYCENTER);
            else if (this.activity.session.isJapanOptedIn())
                this.activity.session.moveToStep(RegistrationStep.CHECKING_AGE);
            else
                this.activity.session.moveToStep(RegistrationStep.REGISTERING_DEVICE);
        }
        else
        {
            // Without a verified PIN, the flow goes back to phone entry, using setStep instead of
            // moveToStep.
            this.activity.session.setStep(RegistrationStep.INPUTTING_PHONE_NUMBER);
        }
        this.activity.session.save();
        this.activity.startActivity(LauncherActivity.createClearTopIntent(this.activity));
    }
}
