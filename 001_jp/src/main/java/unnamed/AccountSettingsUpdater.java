package unnamed;

import jp.quatenex.line.barato.activity.channel.app2app.App2AppSessions;
import jp.quatenex.line.barato.activity.schemeservice.UserLinkRouter;
import jp.quatenex.line.barato.model.LineAccount;
import jp.quatenex.line.barato.model.SettingKey;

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

    /**
     * Sends the locally stored profile fields to the talk service for accountId. The stored
     * profile is dereferenced, so it must exist.
     */
    public static void updateAccountSnapshot(long accountId)
    {
        LineAccount account = ProfileStore.getProfile();
        UserProfile profile = new UserProfile(account.getMid(), account.getUserId(), account.getPhone(),
                account.getEmail(), account.getRegionCode(), account.getDisplayName(), account.getPhoneticName(),
                account.getPictureStatus(), account.getStatusMessage());
        AccountManager.getTalkService().updateProfile(accountId, profile);
    }

    public static void updateSettingsSnapshot(long accountId)
    {
        LineAccount localLineAccount = ProfileStore.getProfile();
        // Loaded before any of the AppSettings getters below are read.
        AppSettings.load();

        String appUrlId = UserLinkRouter.getAppUrlId();
        IdentityProvider identityProvider = App2AppSessions.getIdentityProvider((IdentityProvider)null);

        // For each of these three enums, a failed conversion leaves null, and that null is sent as
        // is. The email status defaults to -1, the other two to NOT_APPLICABLE.
        EmailConfirmationStatus confirmStatus=null;
        try {
            confirmStatus=EmailConfirmationStatus.fromValue(
                    NotificationCenter.getInstance().getInt(
                            SettingKey.EMAIL_CONFIRMATION_STATUS,
                            -1));
        }catch (Exception localException1){
        }

        EnforcementStatus pinType=null;
        try {
            pinType=EnforcementStatus.fromValue(
                    NotificationCenter.getInstance().getInt(
                            SettingKey.ACCOUNT_MIGRATION_PINCODE,
                            EnforcementStatus.NOT_APPLICABLE.getValue()));
        }catch (Exception localException2) {
        }

        EnforcementStatus settingType=null;
        try {
            settingType=EnforcementStatus.fromValue(
                    NotificationCenter.getInstance().getInt(
                            SettingKey.SECURITY_CENTER_SETTING_TYPE,
                            EnforcementStatus.NOT_APPLICABLE.getValue()));
        }catch (Exception localException3){
        }

        boolean bool=NotificationCenter.getInstance().getBoolean(
                SettingKey.ENFORCED_INPUT_ACCOUNT_MIGRATION_PINCODE, false);

        // A mute expiration of 0 or less is sent as -1. isNotificationEnabled fills both the first
        // and the third argument. For the friend-request flag, any stored string other than "true"
        // (case ignored) gives false.
        Settings2 paramSettings2=new Settings2(
                AppSettings.isNotificationEnabled(),
                AppSettings.getMuteExpiration() > 0L ? AppSettings.getMuteExpiration() : -1L,
                AppSettings.isNotificationEnabled(),
                AppSettings.isNewMessageNotified(),
                AppSettings.isGroupInvitationNotified(),
                AppSettings.isShowMessagePreview(),
                NotificationCenter.getInstance().getBoolean(SettingKey.NOTI_PAY, true),
                FriendSettingsManager.isSearchByUserIdAllowed(),
                FriendSettingsManager.isSearchByEmailAllowed(),
                localLineAccount.getStatusMessage(),
                FriendSettingsManager.isSyncContactsAllowed(),
                FriendSettingsManager.isSearchByPhoneAllowed(),
                NotificationCenter.getInstance().getBoolean(SettingKey.APP_REJECT_NOT_FRIEND_MESSAGES, false),
                FriendSettingsManager.isFriendRecommendAllowed(),
                FriendSettingsManager.isProfileImageShared(),
                Boolean.valueOf(PreferenceStore.getString(
                        PrefKey.PRIVACY_ALLOWFRIEND_REQUEST, "false")).booleanValue(),
                appUrlId,
                identityProvider,
                App2AppSessions.getIdentifier((String)null),
                ProfileStore.getProfileExtras(),
                confirmStatus,
                pinType,
                bool,
                settingType,
                NotificationCenter.getInstance().getString(SettingKey.SENT_LOCALE));
        AccountManager.getTalkService().updateSettings(accountId, paramSettings2);
    }
}
