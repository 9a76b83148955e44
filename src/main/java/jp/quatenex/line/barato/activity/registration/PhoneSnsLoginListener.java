/*
 * Handles a finished social sign-in on the phone screen by copying the provider, provider id,
 * registered and same-device flags into the session, keeping any migration code already stored,
 * and routing the flow. A session holding an identity credential is saved and sent to migration
 * input, age check or device registration. Otherwise migration input comes first. An unregistered
 * account then goes to profile input, a same-device account to age check or device registration,
 * and another device to an exception screen. Errors go through ErrorDialogs.
 */
package jp.quatenex.line.barato.activity.registration;

import unnamed.MigrationType;
import unnamed.StringUtils;
import jp.quatenex.line.barato.customview.SnsSelectorCallback;
import jp.quatenex.line.barato.util.ErrorDialogs;
import unnamed.SnsPlatform;


final class PhoneSnsLoginListener
    implements SnsSelectorCallback
{
    final InputPhoneActivity activity;

    PhoneSnsLoginListener(InputPhoneActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onRegistrationReady(SnsPlatform friendUser, String snsVendor, boolean isSnsLoginRegistered, boolean isSameDevice, MigrationType migrationType, String migrationCode)
    {
        this.activity.session.setLoginProvider(friendUser);
        this.activity.session.setLoginProviderId(snsVendor);
        this.activity.session.setRegistered(isSnsLoginRegistered);
        this.activity.session.setSameDevice(isSameDevice);
        // Migration type and code are taken from the callback only when the session's code is
        // empty, so a stored code wins; for example, a stored "X" with an incoming "Y" keeps "X"
        // and its type.
        if (StringUtils.isEmpty(this.activity.session.getMigrationCode()))
        {
            this.activity.session.setMigrationType(migrationType);
            this.activity.session.setMigrationCode(migrationCode);
        }
        // Routing reads the migration type from the session, which may be the earlier stored type
        // rather than the parameter.
        MigrationType reg_migrationCode = this.activity.session.getMigrationType();
        if (this.activity.session.hasIdentityCredential())
        {
            this.activity.session.setRegistered(isSnsLoginRegistered);
            this.activity.session.save();
            if ((reg_migrationCode != null) && (reg_migrationCode.equals(MigrationType.PINCODE)))
                this.activity.moveToStep(RegistrationStep.INPUTING_MIGRATION_PINCODE);
            else if ((reg_migrationCode != null) && (reg_migrationCode.equals(MigrationType.SECURITY_CENTER)))
                this.activity.moveToStep(RegistrationStep.INPUTING_MIGRATION_SECURITYCENTER);
            else if (this.activity.session.isJapanOptedIn())
                this.activity.moveToStep(RegistrationStep.CHECKING_AGE);
            else
                this.activity.moveToStep(RegistrationStep.REGISTERING_DEVICE);
        }
        else if ((reg_migrationCode != null) && (reg_migrationCode.equals(MigrationType.PINCODE)))
            this.activity.moveToStep(RegistrationStep.INPUTING_MIGRATION_PINCODE);
        else if ((reg_migrationCode != null) && (reg_migrationCode.equals(MigrationType.SECURITY_CENTER)))
            this.activity.moveToStep(RegistrationStep.INPUTING_MIGRATION_SECURITYCENTER);
        else if (!isSnsLoginRegistered)
            this.activity.moveToStep(RegistrationStep.INPUTTING_PROFILE);
        else if (isSameDevice)
        {
            // Japan opt-in picks age check over device registration.
            if (this.activity.session.isJapanOptedIn())
                this.activity.moveToStep(RegistrationStep.CHECKING_AGE);
            else
                this.activity.moveToStep(RegistrationStep.REGISTERING_DEVICE);
        }
        else
        {
            // Only the credential branch and this another-device branch save the session before
            // moving on.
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
