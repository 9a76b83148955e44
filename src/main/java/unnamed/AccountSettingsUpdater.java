/*
 * Sends the local account's profile and settings to the talk service. updateAccountSnapshot wraps
 * the current ProfileStore profile and sends it with updateProfile. updateSettingsSnapshot first
 * loads AppSettings, then reads notification, privacy, identity and security values from
 * AppSettings, AppPrivacySettings, SettingDao, PrefStore and IdentityHelper, packs them into one
 * Settings2 and sends it with updateSettings. Both methods are static, so the singleton instance
 * carries no state that they use.
 */
package unnamed;

import jp.quatenex.line.barato.activity.channel.app2app.IdentityHelper;
import jp.quatenex.line.barato.activity.schemeservice.UserLinkRouter;
import jp.quatenex.line.barato.model.PreferenceKey;

public final class AccountSettingsUpdater
{
    private static final AccountSettingsUpdater instance = new AccountSettingsUpdater();

    public static final AccountSettingsUpdater getInstance()
    {
        return instance;
    }

    private AccountSettingsUpdater()
    {
    }

    public static void updateAccountSnapshot(long accountId)
    {
        jp.quatenex.line.barato.model.UserProfile account = ProfileStore.getProfile();
        // The model profile is converted into the service-side UserProfile through its
        // constructor. The model type is written fully qualified because the two classes share a
        // simple name.
        UserProfile profile = new UserProfile(account);
        AccountManager.getTalkService().updateProfile(accountId, profile);
    }

    public static void updateSettingsSnapshot(long accountId)
    {
        jp.quatenex.line.barato.model.UserProfile localLineAccount = ProfileStore.getProfile();
        // load() runs before any AppSettings getter in the Settings2 argument list below is
        // evaluated.
        AppSettings.load();

        String appUrlId = UserLinkRouter.getAppUrlId();
        // The provider and, further down, the identifier are both resolved with a null argument.
        // What that yields is decided entirely by IdentityHelper.
        IdentityProvider identityProvider = IdentityHelper.resolveProvider((IdentityProvider)null);

        // Each enum read sits in its own try block, so a value that fails to parse only leaves
        // that one field null. Settings2 then receives null for it and the other fields are
        // unaffected.
        EmailConfirmationStatus confirmStatus=null;
        try {
            // When no value is stored, the lookup default is -1. Any exception thrown by the read
            // or by fromValue is swallowed and leaves confirmStatus null.
            confirmStatus=EmailConfirmationStatus.fromValue(
                    SettingDao.getInstance().getIntSetting(
                            PreferenceKey.EMAIL_CONFIRMATION_STATUS,
                            -1));
        }catch (Exception localException1){
        }

        EnforcementStatus pinType=null;
        try {
            // A missing preference falls back to the integer value of NOT_APPLICABLE, so an unset
            // key parses to NOT_APPLICABLE instead of failing.
            pinType=EnforcementStatus.fromValue(
                    SettingDao.getInstance().getIntSetting(
                            PreferenceKey.ACCOUNT_MIGRATION_PINCODE,
                            EnforcementStatus.NOT_APPLICABLE.getValue()));
        }catch (Exception localException2) {
        }

        EnforcementStatus settingType=null;
        try {
            settingType=EnforcementStatus.fromValue(
                    SettingDao.getInstance().getIntSetting(
                            PreferenceKey.SECURITY_CENTER_SETTING_TYPE,
                            EnforcementStatus.NOT_APPLICABLE.getValue()));
        }catch (Exception localException3){
        }

        boolean enforcedInputPincode=SettingDao.getInstance().getBooleanSetting(
                PreferenceKey.ENFORCED_INPUT_ACCOUNT_MIGRATION_PINCODE, false);

        // The arguments are positional, so their order must match the Settings2 constructor
        // exactly. A mute expiration that is not positive is sent as -1: a stored 0 becomes -1,
        // while 1700 is sent as 1700. The friend-request flag is a stored string parsed with
        // Boolean.valueOf, so any value other than "true" (ignoring case) gives false.
        Settings2 settings=new Settings2(
                AppSettings.isNotificationEnabled(),
                AppSettings.getMuteExpiration() > 0L ? AppSettings.getMuteExpiration() : -1L,
                AppSettings.isNotificationEnabled(),
                AppSettings.isNewMessageNotified(),
                AppSettings.isGroupInvitationNotified(),
                AppSettings.isShowMessagePreview(),
                SettingDao.getInstance().getBooleanSetting(PreferenceKey.NOTI_PAY, true),
                ProfileStore.getProfile().isAllowSearchById(),
                AppPrivacySettings.isAllowAddMe(),
                localLineAccount.isAllowSearchById(),
                AppPrivacySettings.isAllowSendContact(),
                AppPrivacySettings.isAllowAddMe(),
                SettingDao.getInstance().getBooleanSetting(PreferenceKey.APP_REJECT_NOT_FRIEND_MESSAGES, false),
                AppPrivacySettings.isAllowPaidCallWithLinecoin(),
                AppPrivacySettings.isAllowProfileImagePostHome(),
                Boolean.valueOf(PrefStore.get(
                        GeneralKey.PRIVACY_ALLOWFRIEND_REQUEST, "false")).booleanValue(),
                appUrlId,
                identityProvider,
                IdentityHelper.resolveIdentifier((String)null),
                ProfileStore.hasPhone(),
                confirmStatus,
                pinType,
                enforcedInputPincode,
                settingType,
                SettingDao.getInstance().getSetting(PreferenceKey.SENT_LOCALE));
        AccountManager.getTalkService().updateSettings(accountId, settings);
    }
}
