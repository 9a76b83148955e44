package jp.quatenex.line.barato.activity.registration;

import unnamed.MigrationType;
import unnamed.StringUtils;
import jp.quatenex.line.barato.customview.SnsLoginListener;
import jp.quatenex.line.barato.util.ErrorDialogs;
import unnamed.SnsPlatform;


/**
 * Stores an SNS login result on the phone input screen and routes to the next step.
 */
final class PhoneSnsLoginListener
    implements SnsLoginListener
{
    final InputPhoneActivity activity;

    PhoneSnsLoginListener(InputPhoneActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onSnsLoginSuccess(SnsPlatform friendUser, String snsVendor, boolean isSnsLoginRegistered, boolean isSameDevice, MigrationType migrationType, String migrationCode)
    {
        this.activity.registration.setFriendUser(friendUser);
        this.activity.registration.setSnsVendor(snsVendor);
        this.activity.registration.setRegistered(isSnsLoginRegistered);
        this.activity.registration.setSameDevice(isSameDevice);
        // A migration code that is already stored is kept. The login's migration type and code are
        // taken only when none is stored.
        if (StringUtils.isEmpty(this.activity.registration.getMigrationCode()))
        {
            this.activity.registration.setMigrationType(migrationType);
            this.activity.registration.setMigrationCode(migrationCode);
        }
        // Read back from the registration, so an earlier stored migration type wins over the
        // parameter.
        MigrationType reg_migrationCode = this.activity.registration.getMigrationType();
        // With an identity credential, the state is saved and the route ignores the registered
        // flag. Without one, an unregistered account goes to profile input.
        if (this.activity.registration.getIdentityCredential() != null)
        {
            this.activity.registration.setRegistered(isSnsLoginRegistered);
            this.activity.registration.save();
            if ((reg_migrationCode != null) && (reg_migrationCode.equals(MigrationType.PINCODE)))
                this.activity.goToStep(RegistrationStep.INPUTING_MIGRATION_PINCODE);
            else if ((reg_migrationCode != null) && (reg_migrationCode.equals(MigrationType.SECURITY_CENTER)))
                this.activity.goToStep(RegistrationStep.INPUTING_MIGRATION_SECURITYCENTER);
            else if (this.activity.registration.isAgeCheckRequired())
                this.activity.goToStep(RegistrationStep.CHECKING_AGE);
            else
                this.activity.goToStep(RegistrationStep.REGISTERING_DEVICE);
        }
        else if ((reg_migrationCode != null) && (reg_migrationCode.equals(MigrationType.PINCODE)))
            this.activity.goToStep(RegistrationStep.INPUTING_MIGRATION_PINCODE);
        else if ((reg_migrationCode != null) && (reg_migrationCode.equals(MigrationType.SECURITY_CENTER)))
            this.activity.goToStep(RegistrationStep.INPUTING_MIGRATION_SECURITYCENTER);
        else if (!isSnsLoginRegistered)
            this.activity.goToStep(RegistrationStep.INPUTTING_PROFILE);
        else if (isSameDevice)
        {
            // On the same device, the flow goes to the age check when required and to device
            // registration otherwise.
            if (this.activity.registration.isAgeCheckRequired())
                this.activity.goToStep(RegistrationStep.CHECKING_AGE);
            else
                this.activity.goToStep(RegistrationStep.REGISTERING_DEVICE);
        }
        else
        {
            // State is saved before leaving for the other-device exception screen.
            this.activity.registration.save();
            this.activity.startActivity(RegistrationSnsExceptionActivity.createAnotherDeviceIntent(this.activity.context));
        }
    }

    @Override
    public final void onSnsLoginFailure(Throwable th)
    {
        // A failure only shows an error dialog; fields set by earlier logins stay as they are.
        ErrorDialogs.showErrorDialog(this.activity.context, th, null);
    }
}
