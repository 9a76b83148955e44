/*
 * Receives the result of a social sign-in on the identifier screen and copies the provider,
 * provider id, registered and same-device flags and migration data into the session before routing
 * the flow. A migration type is checked first. Otherwise an unregistered account, or one on
 * another device, leaves for RegistrationSnsExceptionActivity. A same-device account continues to
 * age check or device registration. Errors are shown through ErrorDialogs.
 */
package jp.quatenex.line.barato.activity.registration;

import unnamed.MigrationType;
import unnamed.SnsPlatform;

import jp.quatenex.line.barato.customview.SnsSelectorCallback;
import jp.quatenex.line.barato.util.ErrorDialogs;

final class IdentifierSnsLoginListener
    implements SnsSelectorCallback
{
    final InputIdentifierActivity activity;

    IdentifierSnsLoginListener(InputIdentifierActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onRegistrationReady(SnsPlatform friendUser, String snsVendor, boolean isDuplicatedSns, boolean isSameDevice, MigrationType migrationType, String migrationCode)
    {
        this.activity.session.setLoginProvider(friendUser);
        this.activity.session.setLoginProviderId(snsVendor);
        // isDuplicatedSns is stored as the registered flag, so true here means the social account
        // already has a registration.
        this.activity.session.setRegistered(isDuplicatedSns);
        this.activity.session.setSameDevice(isSameDevice);
        this.activity.session.setMigrationType(migrationType);
        this.activity.session.setMigrationCode(migrationCode);
        // The type is read back from the session, so routing uses the value the session holds
        // after the setter rather than only the parameter.
        migrationType = this.activity.session.getMigrationType();
        if ((migrationType != null) && (migrationType.equals(MigrationType.PINCODE)))
            this.activity.moveToStep(RegistrationStep.INPUTING_MIGRATION_PINCODE);
        else if ((migrationType != null) && (migrationType.equals(MigrationType.SECURITY_CENTER)))
            this.activity.moveToStep(RegistrationStep.INPUTING_MIGRATION_SECURITYCENTER);
        else if (!isDuplicatedSns)
        {
            // State is saved before leaving for an exception screen. The moveToStep branches do not
            // save here.
            this.activity.session.save();
            this.activity.startActivity(RegistrationSnsExceptionActivity.createSnsNotRegisteredIntent(this.activity.context, friendUser));
        }
        else if (isSameDevice)
        {
            // Japan opt-in decides between age check and device registration.
            if (this.activity.session.isJapanOptedIn())
                this.activity.moveToStep(RegistrationStep.CHECKING_AGE);
            else
                this.activity.moveToStep(RegistrationStep.REGISTERING_DEVICE);
        }
        else
        {
            // Saves before leaving for the another-device screen, matching the not-registered
            // branch.
            this.activity.session.save();
            this.activity.startActivity(RegistrationSnsExceptionActivity.createAnotherDeviceIntent(this.activity.context));
        }
    }

    @Override
    public final void onRegistrationError(Throwable th)
    {
        ErrorDialogs.showErrorDialog(this.activity.context, th, null);
    }
}
