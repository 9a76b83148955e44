/*
 * Applies account settings from the server to local stores. A request instance sends one setting
 * with updateSetting, reads back the settings for that flag and applies them. A received operation
 * decodes a bit mask of changed settings from param1, fetches those settings and applies each one.
 * applySettings maps each SettingFlag to one store write (SettingDao, AppSettings,
 * AppPrivacySettings, PrefStore, ProfileStore and others). On request instances, inProgress and
 * settingsLatch let only the first call apply, and callers wait at most 60000 ms on a returned
 * latch.
 */
package unnamed;

import android.content.SharedPreferences;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.activity.schemeservice.UserLinkRouter;
import org.apache.thrift.TException;
import jp.quatenex.line.barato.model.PreferenceKey;



public final class UpdateSettingsTask extends RequestReceiveOperation {

	/**
	 * Set by the first applyWithLatch call on a request instance; nothing in this class sets it
	 * back to false.
	 */
	private final AtomicBoolean inProgress = new AtomicBoolean(false);
	/**
	 * Created with a count of 1 by the first applying call and counted down once that call has
	 * applied; later callers receive it to wait on. Creation and handoff both synchronize on this.
	 */
	private CountDownLatch settingsLatch;
	/**
	 * When null, execute2 completes the callback at once without contacting the server.
	 */
	SettingFlag settingType;
	private String settingValue;

	public UpdateSettingsTask() {
		super(OperationType.UPDATE_SETTINGS, false);
	}

	public UpdateSettingsTask(SettingFlag settingType, String settingValue,
			ResultCallback4 callback) {
		super(OperationType.UPDATE_SETTINGS, callback);
		this.settingType = settingType;
		this.settingValue = settingValue;
	}

	/**
	 * Returns the SettingFlag values named by param1's bit mask; for example, param1 "5" with flag
	 * values 1, 2 and 4 gives the flags for 1 and 4.
	 */
	public static List parseSettings(Operation op) {
		return toSettingList(parseSettingFlags(op));
	}

	private static int parseSettingFlags(Operation op) {
		int settingFlags = 0;
		if (op != null) {
			try {
				// A null param1 also throws NumberFormatException here, so a null operation, a
				// null param1 and non-numeric text all give a mask of 0.
				settingFlags = Integer.parseInt(op.param1);
			} catch (NumberFormatException e) {
			}
		}
		return settingFlags;
	}

	@Override
	protected final void execute2(int operationSeq) {
		if (settingType == null) {
			executeCallback();
			return;
		}
		try {
			final AccountManager service = AccountManager.getInstance();
			// The server update comes first; the settings are then read back using only this
			// flag's value as the mask, so what gets applied locally is what the server now holds.
			service.updateSetting(getReqSeq(), settingType, settingValue);
			final Settings2 applyObj = AccountManager.getInstance()
					.getSettings(settingType.getValue());
			final List updatedFlagList = new ArrayList();
			updatedFlagList.add(settingType);
			final CountDownLatch applyLatch = applyWithLatch(applyObj,
					updatedFlagList);
			if (applyLatch != null) {
				try {
					// An interrupt or the 60000 ms timeout is ignored, and the callback still
					// runs.
					applyLatch.await(60000, TimeUnit.MILLISECONDS);
				} catch (InterruptedException ignored) {
				}
			}
			executeCallback();
		} catch (Throwable e) {
			onError(e);
		}
	}

	@Override
	protected final boolean receive(Operation op) throws ServiceException,
			TException {
		final int updatedFlags = parseSettingFlags(op);
		// A mask of 0 or below skips fetching; true is returned either way, so the operation
		// counts as handled.
		if (updatedFlags > 0) {
			final List updatedFlagList = toSettingList(updatedFlags);
			final Settings2 updatedSetting = AccountManager.getInstance().getSettings(
					updatedFlags);
			final CountDownLatch applyLatch = applyWithLatch(updatedSetting,
					updatedFlagList);
			if (applyLatch != null) {
				try {
					applyLatch.await(60000, TimeUnit.MILLISECONDS);
				} catch (InterruptedException ignored) {
				}

			}
		}
		return true;
	}

	/**
	 * Walks SettingFlag values in declaration order. A flag is taken when all of its bits are in
	 * flags, and its bits are then removed with XOR so the loop can stop once nothing is left. For
	 * example, flags 5 with values 1, 2 and 4 takes 1 (leaving 4), skips 2, takes 4 (leaving 0)
	 * and stops. Bits that match no flag are ignored.
	 */
	private static List toSettingList(int flags) {
		final List settings = new ArrayList();
		for (SettingFlag sf : SettingFlag.values()) {
			final int flagValue = sf.getValue();
			if ((flags & flagValue) == flagValue) {
				settings.add(sf);
				flags = flags ^ flagValue;
			}
			if (flags == 0)
				break;
		}
		return settings;
	}

	/**
	 * Returns null when there is nothing to apply or when this call applied the settings itself. A
	 * later call on a request instance does not apply; it returns settingsLatch for the caller to
	 * wait on.
	 */
	private CountDownLatch applyWithLatch(final Settings2 settings,
			final List updatedFlagList) {
		if (settings == null || updatedFlagList == null
				|| updatedFlagList.size() == 0)
			return null;
		if (isRequestInstance()) {
			// only the first call applies the settings; later calls wait on its latch
			if (!inProgress.compareAndSet(false, true)) {
				synchronized (this) {
					return settingsLatch;
				}
			}
			synchronized (this) {
				settingsLatch = new CountDownLatch(1);
			}
		}
		ApplicationHolder.getInstance();
		applySettings(settings, updatedFlagList);

		// Received operations never create the latch. If applySettings throws, the latch is not
		// counted down and waiting callers time out after 60000 ms.
		if (settingsLatch != null) {
			settingsLatch.countDown();
		}

		return null;
	}

	/**
	 * Applies the field of settings that belongs to each listed flag, in list order, and reads
	 * only those fields. Null entries and flags with no case are skipped.
	 */
	public static void applySettings(final Settings2 settings,
			final List updatedFlagList) {

		final Iterator updatedFlagIter = updatedFlagList.iterator();
		while (updatedFlagIter.hasNext()) {
			final SettingFlag updatedFlag = (SettingFlag) updatedFlagIter.next();
			if (updatedFlag == null)
				continue;

			switch (updatedFlag) {
			case NOTIFICATION_ENABLE:
				applyChangeToNotificationMuted(AppSettings.getInstance(),
						settings.notificationEnable);
				break;
			case NOTIFICATION_MUTE_EXPIRATION:
				applyChangeToNotificationExpiration(AppSettings.getInstance(),
						settings.notificationMuteExpiration);
				break;
			case NOTIFICATION_GROUP_INVITATION:
				applyChangeToNotificationGroupInvitation(
						AppSettings.getInstance(), settings.notificationGroupInvitation);

				break;
			case NOTIFICATION_SHOW_MESSAGE:
				applyChangeToNotificationShowMessage(AppSettings.getInstance(),
						settings.notificationShowMessage);
				break;
			case NOTIFICATION_INCOMING_CALL:
				applyChangeToNotificationIncomingCall(
						AppSettings.getInstance(), settings.notificationIncomingCall);

				break;
			case NOTIFICATION_PAYMENT:
				applyChangeToNotificationPayment(settings.notificationPayment);
				break;
			case PRIVACY_SYNC_CONTACTS:
				applyChangeToPrivacySyncContacts(settings.privacySyncContacts);

				break;
			case PRIVACY_SEARCH_BY_PHONE_NUMBER:
				applyChangeToPrivacySearchAllowed(settings.privacySearchByPhoneNumber);

				break;
			case PRIVACY_SEARCH_BY_USERID:
				applyChangeToPrivacySearchById(settings.privacySearchByUserid);

				break;
			case PRIVACY_ALLOW_SECONDARY_DEVICE_LOGIN:
				applyChangeToPrivacySecondaryDeviceLogin(settings.privacyAllowSecondaryDeviceLogin);

				break;
			case PRIVACY_PROFILE_IMAGE_POST_TO_MYHOME:
				applyChangeToPrivacyMyhome(settings.privacyProfileImagePostToMyhome);

				break;
			case CONTACT_MY_TICKET:
				applyChangeToContactMyTicket(settings.contactMyTicket);

				break;
			case PRIVACY_ALLOW_FRIEND_REQUEST:
				applyChangeToPrivacyAllowFriendRequest(settings.privacyAllowFriendRequest);
				break;

			case PREFERENCE_LOCALE:
				applyChangeToPreferenceLocale(settings.preferenceLocale);
				break;

			case IDENTITY_PROVIDER:
				applyChangeToIdentityProvider(settings.identityProvider);
				break;
			case IDENTITY_IDENTIFIER:
				applyChangeToIdentityIdentifier(settings.identityIdentifier);
				break;
			case SNS_ACCOUNT:
				applyChangeToSnsAccount(settings.snsAccounts);

				break;
			case PRIVACY_RECV_MESSAGES_FROM_NOT_FRIEND:
				applyChangeToPrivacyRecvMsgsFromNotFriends(settings.privacyReceiveMessagesFromNotFriend);
				break;
			case PRIVACY_AGREE_USE_LINECOIN_TO_PAIDCALL:
				applyChangeToPrivacyAgreeUseLinecoinToPaidcall(settings.privacyAgreeUseLineCoinToPaidCall);
				break;
			case PRIVACY_AGREE_USE_PAIDCALL:
				applyChangeToPrivacyAgreeUsePaidcall(settings.privacyAgreeUsePaidCall);
				break;
			case PHONE_REGISTRATION:
				applyChangeToPhoneRegistration(settings.phoneRegistration);

				break;
			case EMAIL_CONFIRMATION_STATUS:
				// This case passes identityIdentifier too, so confirming an email status also
				// overwrites the stored identifier when it is non-null.
				applyChangeToEmailConfirmationStatus(settings.emailConfirmationStatus, settings.identityIdentifier);
				break;
			case ACCOUNT_MIGRATION_PINCODE:
				applyChangeToAcctountMigrationPinCode(settings.accountMigrationPincodeType);
				break;
			case ENFORCED_INPUT_ACCOUNT_MIGRATION_PINCODE:
				applyChangeToEnforcedInputAccountMigrationPinCode(settings.enforcedInputAccountMigrationPincode);
				break;
			// Unlike the other cases, this hands the whole Settings2 to PromotionConfig.
			case  CUSTOM_MODE:
			    PromotionConfig.updateFromConfig(settings);
                break;
			case SECURITY_CENTER_SETTINGS:
				applyChangeToSecurityCenterSettings(settings.securityCenterSettingsType);
				break;
				
				
				default :
			}
		}
	}

	/**
	 * Each non-null value is stored. Then every entry in the EMAIL_REGISTRAION preference file is
	 * cleared and committed synchronously, whatever the inputs.
	 */
	private static void applyChangeToEmailConfirmationStatus(
			final EmailConfirmationStatus emailConfirmationStatus,
			final String identityIdentifier) {
		if (emailConfirmationStatus != null) {
			SettingDao.getInstance().saveIntSetting(
					PreferenceKey.EMAIL_CONFIRMATION_STATUS,
					emailConfirmationStatus.getValue());
		}
		if (identityIdentifier != null) {
			SettingDao.getInstance().saveSetting(null,
					PreferenceKey.IDENTITY_IDENTIFIER, identityIdentifier);
		}

		final SharedPreferences prefs = PrefStore
				.getPreferences(PrefFile.EMAIL_REGISTRAION);
		final SharedPreferences.Editor ed = prefs.edit();
		ed.clear();
		ed.commit();


	
	}

	private static void applyChangeToPreferenceLocale(final String locale) {
		SettingDao.getInstance().saveSetting(null,
				PreferenceKey.SENT_LOCALE, locale);
	}

	/**
	 * Checks each platform in turn. A non-empty server id is stored only when no local id exists,
	 * so an existing local id is not overwritten. A missing or empty server id clears the local id
	 * and that platform's access token. For example, server id set with local empty stores it;
	 * server empty with local set clears both.
	 */
	private static void applyChangeToSnsAccount(
			final Map<SnsPlatform, String> snsAccount) {
		for (final SnsPlatform type : SnsPlatform.values()) {
			final boolean flagSet = snsAccount.containsKey(type)
					&& StringUtils.isNotEmpty(snsAccount.get(type));
			final boolean hasId = StringUtils.isNotEmpty(SnsSettings.getInstance().getSnsId(
					type));
			if (flagSet && !hasId) {
				SnsSettings.getInstance().setSnsId(type,
						snsAccount.get(type));
			} else if (!flagSet && hasId) {
				SnsSettings.getInstance().setSnsId(type, "");
				AccessTokenStore.clearAccessToken(ApplicationHolder.getInstance(),
						type);
			}
		}
	}

	private static void applyChangeToIdentityProvider(
			final IdentityProvider provider) {
		// A null provider leaves the stored value as it is.
		if (provider != null) {
			SettingDao.getInstance().saveSetting(null,
					PreferenceKey.IDENTITY_PROVIDER,
					String.valueOf(provider.getValue()));
		}

	}

	private static void applyChangeToIdentityIdentifier(final String identifier) {
		// Unlike the provider, the identifier is stored as given, null included.
		SettingDao.getInstance().saveSetting(null,
				PreferenceKey.IDENTITY_IDENTIFIER, identifier);
	}

	private static void applyChangeToPrivacyAllowFriendRequest(
			final boolean enabled) {
		// Stored as the text "true" or "false".
		PrefStore.put(GeneralKey.PRIVACY_ALLOWFRIEND_REQUEST,
				Boolean.valueOf(enabled).toString());
	}

	private static void applyChangeToPrivacyAgreeUseLinecoinToPaidcall(
			final boolean enabled) {
		AppPrivacySettings.setAllowPaidCallWithLinecoin(enabled);
	}

	private static void applyChangeToPrivacyAgreeUsePaidcall(
			final boolean enabled) {
		AppPrivacySettings.setAllowPaidCall(enabled);
	}

	private static void applyChangeToPrivacyRecvMsgsFromNotFriends(
			final boolean enabled) {
		// The key records rejection, so it is the opposite of the flag: allowing messages stores
		// null, and refusing them stores "true".
		if (enabled) {
			SettingDao.getInstance().saveSetting(null,
					PreferenceKey.APP_REJECT_NOT_FRIEND_MESSAGES, null);
		} else {
			SettingDao.getInstance().saveSetting(null,
					PreferenceKey.APP_REJECT_NOT_FRIEND_MESSAGES, "true");
		}
	}

	private static void applyChangeToPrivacySyncContacts(final boolean flag) 
	{
		AppPrivacySettings.setAllowSendContact(flag);
	}

	private static void applyChangeToPrivacySearchAllowed(final boolean flag) 
	{
		AppPrivacySettings.setAllowAddMe(flag);
	}

	private static void applyChangeToPrivacyMyhome(final boolean flag) 
	{
		AppPrivacySettings.setAllowProfileImagePostHome(flag);
	}

	private static void applyChangeToPrivacySecondaryDeviceLogin(final boolean enabled) {
		AppPrivacySettings.setAllowSecondaryDeviceLogin(enabled);
	}

	private static void applyChangeToPrivacySearchById(
			final boolean searchById) {
		ProfileStore.setAllowSearchById(
				ProfileField.ALLOW_SEARCH_BY_ID, searchById);
	}

	private static void applyChangeToNotificationMuted(
			final AppSettings instance, final boolean flag) 
	{
		instance.putBoolean(PreferenceKey.NOTI_ALL, flag);
	}

	private static void applyChangeToNotificationExpiration(
			final AppSettings instance, final long value) {
		// Stored only when the time is positive and not already past; a zero or expired time
		// leaves the previous NOTI_MUTED_UNTIL untouched.
		if (value > 0 && value >= System.currentTimeMillis()) {
			instance.putLong(PreferenceKey.NOTI_MUTED_UNTIL,
					value);
		}
	}

	private static void applyChangeToNotificationGroupInvitation(
			final AppSettings instance, final boolean flag) {
		instance.putBoolean(PreferenceKey.NOTI_GROUP_INVITATION, flag);
	}

	private static void applyChangeToNotificationShowMessage(
			final AppSettings instance, final boolean flag) {
		instance.setShowMessage(flag);
	}

	private static void applyChangeToNotificationIncomingCall(
			final AppSettings instance, final boolean flag) {
		instance.putBoolean(PreferenceKey.NOTI_RECEIVE_CALL, flag);
	}

	private static void applyChangeToPhoneRegistration(final boolean value) {
		// Only false has an effect; it also turns off add-me and contact sending. True changes
		// nothing.
		if (!value) {
			// clear phone number related values
			ProfileStore.clearPhoneFields();
			AppPrivacySettings.setAllowAddMe(false);
			AppPrivacySettings.setAllowSendContact(false);
		}
	}

	private static void applyChangeToContactMyTicket(final String url) {
		UserLinkRouter.storeUrl(url);
	}

	private static void applyChangeToNotificationPayment(final boolean value) {
		SettingDao.getInstance().saveSetting(null,
				PreferenceKey.NOTI_PAY,
				String.valueOf(value));
	}

	private static void applyChangeToAcctountMigrationPinCode(
			final EnforcementStatus acctountMigrationPincodeType) {
		// A null type stores NOT_APPLICABLE's value, so the key is written every time.
		if (acctountMigrationPincodeType != null) {
			SettingDao.getInstance().saveIntSetting(
					PreferenceKey.ACCOUNT_MIGRATION_PINCODE,
					acctountMigrationPincodeType.getValue());
		} else {
			SettingDao.getInstance().saveIntSetting(
					PreferenceKey.ACCOUNT_MIGRATION_PINCODE,
					EnforcementStatus.NOT_APPLICABLE.getValue());
		}
	}
	private static void applyChangeToSecurityCenterSettings(
			final EnforcementStatus securityCenterSettingsType) {
		// A null type stores NOT_APPLICABLE's value, so the key is written every time.
		if (securityCenterSettingsType != null) {
			SettingDao.getInstance().saveIntSetting(
					PreferenceKey.SECURITY_CENTER_SETTING_TYPE,
					securityCenterSettingsType.getValue());
		} else {
			SettingDao.getInstance().saveIntSetting(
					PreferenceKey.SECURITY_CENTER_SETTING_TYPE,
					EnforcementStatus.NOT_APPLICABLE.getValue());
		}
	}
	private static void applyChangeToEnforcedInputAccountMigrationPinCode(
			final boolean value) {

		// Stored as the text "true" or "false" through SettingDao, not as a boolean preference.
		SettingDao.getInstance().saveSetting(null,
				PreferenceKey.ENFORCED_INPUT_ACCOUNT_MIGRATION_PINCODE,
				Boolean.toString(value));
	}

}
