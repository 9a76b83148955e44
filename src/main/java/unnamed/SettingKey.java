/*
 * Pairs each setting with a short numeric code and a camelCase field name. Codes are unique and
 * grouped in bands: notifications 10 to 19, privacy 20 to 29, contact ticket 30, identity and
 * account items 40 to 47, locale 50 and custom modes 60. A static map from field name to constant
 * is filled once when the enum class initializes.
 */
package unnamed;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum SettingKey {
  NOTIFICATION_ENABLE((short)10, "notificationEnable"),
  NOTIFICATION_MUTE_EXPIRATION((short)11, "notificationMuteExpiration"),
  NOTIFICATION_NEW_MESSAGE((short)12, "notificationNewMessage"),
  NOTIFICATION_GROUP_INVITATION((short)13, "notificationGroupInvitation"),
  NOTIFICATION_SHOW_MESSAGE((short)14, "notificationShowMessage"),
  NOTIFICATION_INCOMING_CALL((short)15, "notificationIncomingCall"),
  NOTIFICATION_SOUND_MESSAGE((short)16, "notificationSoundMessage"),
  NOTIFICATION_SOUND_GROUP((short)17, "notificationSoundGroup"),
  NOTIFICATION_DISABLED_WITH_SUB((short)18, "notificationDisabledWithSub"),
  NOTIFICATION_PAYMENT((short)19, "notificationPayment"),
  


  PRIVACY_SYNC_CONTACTS((short)20, "privacySyncContacts"),
  PRIVACY_SEARCH_BY_PHONE_NUMBER((short)21, "privacySearchByPhoneNumber"),
  PRIVACY_SEARCH_BY_USERID((short)22, "privacySearchByUserid"),
  PRIVACY_SEARCH_BY_EMAIL((short)23, "privacySearchByEmail"),
  PRIVACY_ALLOW_SECONDARY_DEVICE_LOGIN((short)24, "privacyAllowSecondaryDeviceLogin"),
  PRIVACY_PROFILE_IMAGE_POST_TO_MYHOME((short)25, "privacyProfileImagePostToMyhome"),
  PRIVACY_RECEIVE_MESSAGES_FROM_NOT_FRIEND((short)26, "privacyReceiveMessagesFromNotFriend"),
  PRIVACY_AGREE_USE_LINE_COIN_TO_PAID_CALL((short)27, "privacyAgreeUseLineCoinToPaidCall"),
  PRIVACY_AGREE_USE_PAID_CALL((short)28, "privacyAgreeUsePaidCall"),
  PRIVACY_ALLOW_FRIEND_REQUEST((short)29, "privacyAllowFriendRequest"),

  CONTACT_MY_TICKET((short)30, "contactMyTicket"),
  IDENTITY_PROVIDER((short)40, "identityProvider"),
  IDENTITY_IDENTIFIER((short)41, "identityIdentifier"),
  SNS_ACCOUNTS((short)42, "snsAccounts"),
  PHONE_REGISTRATION((short)43, "phoneRegistration"),
  EMAIL_CONFIRMATION_STATUS((short)44, "emailConfirmationStatus"),
  ACCOUNT_MIGRATION_PINCODE_TYPE((short)45, "accountMigrationPincodeType"), 
  ENFORCED_INPUT_ACCOUNT_MIGRATION_PINCODE((short)46, "enforcedInputAccountMigrationPincode"), 
  SECURITY_CENTER_SETTINGS_TYPE((short)47, "securityCenterSettingsType"), 
  PREFERENCE_LOCALE((short)50, "preferenceLocale"),
  CUSTOM_MODES((short)60, "customModes");

  /**
   * A sparse code, not the ordinal: NOTIFICATION_ENABLE has ordinal 0 but code 10, so reordering
   * the constants leaves codes unchanged.
   */
  private final short code;
  private final String fieldName;

  /**
   * Filled by the static block below, which runs after every constant has been constructed,
   * because enum constants initialize before the enum's other static fields; EnumSet.allOf walks
   * them in declaration order, and since field names are distinct no entry is overwritten.
   */
  private static final Map<String, SettingKey> BY_NAME = new HashMap<String, SettingKey>();
  static {
    for (SettingKey settingKey : EnumSet.allOf(SettingKey.class)) {
      BY_NAME.put(settingKey.fieldName, settingKey);
    }
  }

  private SettingKey(short code, String fieldName) {
      this.code = code;
      this.fieldName = fieldName;
  }

  /**
   * Returns the code, which is a plain number and not a bit, so these values cannot be combined by
   * OR the way SettingFlag values can.
   */
  public final short getValue() {
      return code;
  }
}
