/*
 * Registration callback for the PIN screen. On success it picks the next registration step from
 * the session's phone verification, identity credential, migration type and registration result,
 * and moves the activity there with InputPinActivity.setStep. Every input is read from
 * activity.session. A null session or null registration result changes nothing, and some status
 * combinations also leave the step as it is.
 */
package jp.quatenex.line.barato.activity.registration;

import jp.quatenex.line.barato.model.UserProfile;
import unnamed.AccountManager;
import unnamed.RegistrationCallback;
import unnamed.DialogUtils;
import unnamed.MigrationType;
import unnamed.StringUtils;


final class PinStateCallback
    implements RegistrationCallback
{

    PinStateCallback(InputPinActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onSuccess()
    {
        // Cleanup comes before every early return, so the dialog and the verifyRunning flag are
        // reset on all paths.
        DialogUtils.dismissSafely(activity.progressDialog);
        activity.verifyRunning.set(false);
        // A missing session or result ends here, with the cleanup already done but no step change.
        if (activity.session != null && activity.session.getRegistrationResult() != null)
        {
            // The migration type is read once and used by the credential and no-credential
            // branches; the verified-phone branch does not consult it.
            MigrationType migrationMethod = activity.session.getMigrationType();
            // Re-registration of a verified phone: a stored profile with a user id goes straight to device
            // registration.
            if (activity.session.isPhoneVerified())
            {
                // A failure while reading the profile is swallowed and falls through to the status
                // switch below, as does a null profile or an empty id.
                try
                {
                    UserProfile profile = AccountManager.getProfile();
                    if (profile != null && StringUtils.isNotEmpty(profile.getId()))
                    {
                        // A stored profile id takes priority over the registration result, so the
                        // status switch is skipped.
                        InputPinActivity.setStep(activity, RegistrationStep.REGISTERING_DEVICE);
                        return;
                    }
                }
                catch (Exception e) { }
                // Example: a verified phone with no stored id and status
                // OK_REGISTERED_WITH_ANOTHER_DEVICE leads to CONFIRMING_NEW_ACCOUNT, the other two
                // OK statuses lead to SETTING_ADD_FRIENDS, and any other status sets no step.
                switch (activity.session.getRegistrationResult())
                {
                case OK_REGISTERED_WITH_ANOTHER_DEVICE:
                    InputPinActivity.setStep(activity, RegistrationStep.CONFIRMING_NEW_ACCOUNT);
                    return;

                case OK_NOT_REGISTERED_YET:
                case OK_REGISTERED_WITH_SAME_DEVICE:
                    InputPinActivity.setStep(activity, RegistrationStep.SETTING_ADD_FRIENDS);
                    return;

                default:
                    break;
                }
            } else
            if (activity.session.hasIdentityCredential())
            {
                // With an identity credential, the migration method takes priority over the registration
                // status.
                if (migrationMethod != null && migrationMethod.equals(MigrationType.PINCODE))
                    InputPinActivity.setStep(activity, RegistrationStep.INPUTING_MIGRATION_PINCODE);
                else
                if (migrationMethod != null && migrationMethod.equals(MigrationType.SECURITY_CENTER))
                    InputPinActivity.setStep(activity, RegistrationStep.INPUTING_MIGRATION_SECURITYCENTER);
                else
                    switch (activity.session.getRegistrationResult())
                    {
                    // Here another device and not yet registered both go to adding friends,
                    // whereas the verified-phone branch asks for new-account confirmation for
                    // another device.
                    case OK_REGISTERED_WITH_ANOTHER_DEVICE:
                    case OK_NOT_REGISTERED_YET:
                        InputPinActivity.setStep(activity, RegistrationStep.SETTING_ADD_FRIENDS);
                        return;

                    case OK_REGISTERED_WITH_SAME_DEVICE:
                        // For the same device, a Japan opt-in routes through the age check;
                        // otherwise the user goes straight to device registration.
                        if (activity.session.isJapanOptedIn())
                            InputPinActivity.setStep(activity, RegistrationStep.CHECKING_AGE);
                        else
                            InputPinActivity.setStep(activity, RegistrationStep.REGISTERING_DEVICE);
                        break;

                    default:
                        break;
                    }
            } else
            if (migrationMethod != null && migrationMethod.equals(MigrationType.PINCODE))
                InputPinActivity.setStep(activity, RegistrationStep.INPUTING_MIGRATION_PINCODE);
            else
            if (migrationMethod != null && migrationMethod.equals(MigrationType.SECURITY_CENTER))
                InputPinActivity.setStep(activity, RegistrationStep.INPUTING_MIGRATION_SECURITYCENTER);
            else
                switch (activity.session.getRegistrationResult())
                {
                // No identity credential: the same method checks apply first, then this switch;
                // unlisted statuses set no step.
                default:
                    break;

                case OK_REGISTERED_WITH_ANOTHER_DEVICE:
                    // For another device, a login provider id sends the user to adding friends;
                    // with no provider id, for example an empty one, the new account must first be
                    // confirmed.
                    if (StringUtils.isNotEmpty(activity.session.getLoginProviderId()))
                        InputPinActivity.setStep(activity, RegistrationStep.SETTING_ADD_FRIENDS);
                    else
                        InputPinActivity.setStep(activity, RegistrationStep.CONFIRMING_NEW_ACCOUNT);
                    break;

                // Only this branch sends a not-yet-registered user to profile input; with a
                // credential or a verified phone, that status skips profile input and goes to
                // adding friends.
                case OK_NOT_REGISTERED_YET:
                    InputPinActivity.setStep(activity, RegistrationStep.INPUTTING_PROFILE);
                    break;

                case OK_REGISTERED_WITH_SAME_DEVICE:
                    if (activity.session.isJapanOptedIn())
                        InputPinActivity.setStep(activity, RegistrationStep.CHECKING_AGE);
                    else
                        InputPinActivity.setStep(activity, RegistrationStep.REGISTERING_DEVICE);
                    break;
                }
        }
    }

    final InputPinActivity activity;
}
