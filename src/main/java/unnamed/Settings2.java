/*
 * Holds a record of thirty-one fields and converts it to and from Thrift's field-tagged wire form.
 * The fields are twenty primitive flags and values, five strings, four enums and two enum-keyed
 * string maps. read fills fields from a TProtocol by field id and records which primitives arrived
 * in a 20-bit set, while a reference field counts as present when it is non-null. write emits the
 * fields back in id order, and compareTo, equals and toString walk the same fixed field order.
 * Java serialization goes through the Thrift compact protocol via writeObject and readObject, and
 * a static block registers per-field metadata keyed by SettingKey when the class loads.
 */
package unnamed;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TMap;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.TException;
import org.apache.thrift.meta_data.EnumMetaData;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.MapMetaData;
import org.apache.thrift.transport.TIOStreamTransport;

public class Settings2 implements SortableSerializable, Serializable {
    /**
     * Struct label passed to writeStructBegin. It differs from the class name, but read matches
     * incoming fields by the ids in the descriptors below, never by names.
     */
    private static final TStruct STRUCT_DESC = new TStruct("Settings");
    /**
     * Each descriptor pairs a field name with a Thrift type code and a field id; 2 is Thrift's
     * BOOL, and 10 is the id that read's switch looks for. Renumbering an id here without changing
     * read's case, or the other way round, makes the two sides stop recognising that field.
     */
    private static final TField NOTIFICATION_ENABLE_FIELD_DESC = new TField("notificationEnable", (byte)2, (short)10);
    /**
     * Type 10 is Thrift's I64, matching the long field and the readI64/writeI64 pair used for it;
     * its id is 11.
     */
    private static final TField NOTIFICATION_MUTE_EXPIRATION_FIELD_DESC = new TField("notificationMuteExpiration", (byte)10, (short)11);
    /**
     * Ids 12 to 15 continue the run of BOOL fields; each has a matching case in read and a
     * presence bit two below its id minus ten, e.g. id 12 uses bit 2.
     */
    private static final TField NOTIFICATION_NEW_MESSAGE_FIELD_DESC = new TField("notificationNewMessage", (byte)2, (short)12);
    private static final TField NOTIFICATION_GROUP_INVITATION_FIELD_DESC = new TField("notificationGroupInvitation", (byte)2, (short)13);
    private static final TField NOTIFICATION_SHOW_MESSAGE_FIELD_DESC = new TField("notificationShowMessage", (byte)2, (short)14);
    private static final TField NOTIFICATION_INCOMING_CALL_FIELD_DESC = new TField("notificationIncomingCall", (byte)2, (short)15);
    /**
     * Type 11 is Thrift's STRING. String, enum and map descriptors are only passed to
     * writeFieldBegin when the field is non-null, so absent references leave no header on the
     * wire.
     */
    private static final TField NOTIFICATION_SOUND_MESSAGE_FIELD_DESC = new TField("notificationSoundMessage", (byte)11, (short)16);
    private static final TField NOTIFICATION_SOUND_GROUP_FIELD_DESC = new TField("notificationSoundGroup", (byte)11, (short)17);
    /**
     * Id 18 maps to bit 6, not 8, because the two string fields with ids 16 and 17 have no
     * presence bits.
     */
    private static final TField NOTIFICATION_DISABLED_WITH_SUB_FIELD_DESC = new TField("notificationDisabledWithSub", (byte)2, (short)18);
    private static final TField NOTIFICATION_PAYMENT_FIELD_DESC = new TField("notificationPayment", (byte)2, (short)19);
    /**
     * Ids 20 to 29 are all BOOL and use bits 8 to 17 in order.
     */
    private static final TField PRIVACY_SYNC_CONTACTS_FIELD_DESC = new TField("privacySyncContacts", (byte)2, (short)20);
    private static final TField PRIVACY_SEARCH_BY_PHONE_NUMBER_FIELD_DESC = new TField("privacySearchByPhoneNumber", (byte)2, (short)21);
    private static final TField PRIVACY_SEARCH_BY_USERID_FIELD_DESC = new TField("privacySearchByUserid", (byte)2, (short)22);
    private static final TField PRIVACY_SEARCH_BY_EMAIL_FIELD_DESC = new TField("privacySearchByEmail", (byte)2, (short)23);
    private static final TField PRIVACY_ALLOW_SECONDARY_DEVICE_LOGIN_FIELD_DESC = new TField("privacyAllowSecondaryDeviceLogin", (byte)2, (short)24);
    private static final TField PRIVACY_PROFILE_IMAGE_POST_TO_MYHOME_FIELD_DESC = new TField("privacyProfileImagePostToMyhome", (byte)2, (short)25);
    private static final TField PRIVACY_RECEIVE_MESSAGES_FROM_NOT_FRIEND_FIELD_DESC = new TField("privacyReceiveMessagesFromNotFriend", (byte)2, (short)26);
    private static final TField PRIVACY_AGREE_USE_LINE_COIN_TO_PAID_CALL_FIELD_DESC = new TField("privacyAgreeUseLineCoinToPaidCall", (byte)2, (short)27);
    private static final TField PRIVACY_AGREE_USE_PAID_CALL_FIELD_DESC = new TField("privacyAgreeUsePaidCall", (byte)2, (short)28);
    private static final TField PRIVACY_ALLOW_FRIEND_REQUEST_FIELD_DESC = new TField("privacyAllowFriendRequest", (byte)2, (short)29);
    /**
     * Last id in the first contiguous run (10 to 30); the next descriptor jumps to 40.
     */
    private static final TField CONTACT_MY_TICKET_FIELD_DESC = new TField("contactMyTicket", (byte)11, (short)30);
    /**
     * Type 8 is Thrift's I32. Enum fields travel as their integer, via getValue on write and
     * findByValue on read.
     */
    private static final TField IDENTITY_PROVIDER_FIELD_DESC = new TField("identityProvider", (byte)8, (short)40);
    private static final TField IDENTITY_IDENTIFIER_FIELD_DESC = new TField("identityIdentifier", (byte)11, (short)41);
    /**
     * Type 13 is Thrift's MAP. The key and value types, I32 and STRING, are declared separately in
     * the TMap header that write builds.
     */
    private static final TField SNS_ACCOUNTS_FIELD_DESC = new TField("snsAccounts", (byte)13, (short)42);
    /**
     * Id 43 is the first primitive after the reference fields with ids 30 to 42 and takes bit 18.
     */
    private static final TField PHONE_REGISTRATION_FIELD_DESC = new TField("phoneRegistration", (byte)2, (short)43);
    private static final TField EMAIL_CONFIRMATION_STATUS_FIELD_DESC = new TField("emailConfirmationStatus", (byte)8, (short)44);
    private static final TField ACCOUNT_MIGRATION_PINCODE_TYPE_FIELD_DESC = new TField("accountMigrationPincodeType", (byte)8, (short)45);
    /**
     * Id 46 takes bit 19, the last of the 20 bits allocated for the presence vector.
     */
    private static final TField ENFORCED_INPUT_ACCOUNT_MIGRATION_PINCODE_FIELD_DESC = new TField("enforcedInputAccountMigrationPincode", (byte)2, (short)46);
    /**
     * Uses the same EnforcementStatus enum as id 45 and is read and written the same way, as an
     * I32.
     */
    private static final TField SECURITY_CENTER_SETTINGS_TYPE_FIELD_DESC = new TField("securityCenterSettingsType", (byte)8, (short)47);
    /**
     * Ids jump to 50 and then 60. Read's switch lists exactly these values, so a new field needs
     * an id here, a case there and a write step.
     */
    private static final TField PREFERENCE_LOCALE_FIELD_DESC = new TField("preferenceLocale", (byte)11, (short)50);
    private static final TField CUSTOM_MODES_FIELD_DESC = new TField("customModes", (byte)13, (short)60);
    /**
     * Filled once in the static block with one FieldMetaData per field, keyed by SettingKey, and
     * published read-only; it holds no per-instance state.
     */
    public static final Map FIELD_METADATA_MAP;
    /**
     * One bit per primitive field, indices 0 to 19 in declaration order, set when a value is
     * assigned through the constructor or read. Primitives cannot be null, so this is the only
     * record of whether false or 0 was supplied or is just the Java default. readObject replaces
     * this vector because deserialization does not run this initializer.
     */
    private BitSet __isset_bit_vector = new BitSet(20);
    /**
     * Fields are public and can be assigned directly, but a direct assignment leaves the presence
     * bit untouched, so compareTo still treats the field as absent until a mark method runs.
     */
    public boolean notificationEnable;
    /**
     * Carried on the wire as an I64; the metadata tags it with the typedef name Timestamp.
     */
    public long notificationMuteExpiration;
    /**
     * Bit 2, wire id 12.
     */
    public boolean notificationNewMessage;
    public boolean notificationGroupInvitation;
    public boolean notificationShowMessage;
    public boolean notificationIncomingCall;
    /**
     * String with no presence bit: null means absent, and write then omits it.
     */
    public String notificationSoundMessage;
    public String notificationSoundGroup;
    /**
     * Bit 6, wire id 18. It is the only notification flag the full constructor fixes to false
     * instead of taking an argument.
     */
    public boolean notificationDisabledWithSub;
    public boolean notificationPayment;
    /**
     * Bit 8, wire id 20; isPrivacySyncContactsSet is the one presence check with public access.
     */
    public boolean privacySyncContacts;
    public boolean privacySearchByPhoneNumber;
    public boolean privacySearchByUserid;
    /**
     * Bit 11, wire id 23. Like notificationDisabledWithSub, it is fixed to false by the full
     * constructor but marked present.
     */
    public boolean privacySearchByEmail;
    public boolean privacyAllowSecondaryDeviceLogin;
    public boolean privacyProfileImagePostToMyhome;
    public boolean privacyReceiveMessagesFromNotFriend;
    public boolean privacyAgreeUseLineCoinToPaidCall;
    public boolean privacyAgreeUsePaidCall;
    public boolean privacyAllowFriendRequest;
    /**
     * String field with wire id 30; presence is non-null.
     */
    public String contactMyTicket;
    /**
     * Enum sent as an I32 through getValue and rebuilt with IdentityProvider.findByValue.
     */
    public IdentityProvider identityProvider;
    public String identityIdentifier;
    /**
     * Raw Map holding SnsPlatform keys and String values, as read builds it and write casts its
     * entries; a key of any other type makes write throw ClassCastException partway through the
     * struct.
     */
    public Map snsAccounts;
    /**
     * Bit 18, wire id 43.
     */
    public boolean phoneRegistration;
    public EmailConfirmationStatus emailConfirmationStatus;
    /**
     * Shares the EnforcementStatus type with securityCenterSettingsType.
     */
    public EnforcementStatus accountMigrationPincodeType;
    /**
     * Bit 19, wire id 46.
     */
    public boolean enforcedInputAccountMigrationPincode;
    public EnforcementStatus securityCenterSettingsType;
    public String preferenceLocale;
    /**
     * Raw Map holding CustomMode keys and String values, built by read and cast back to those
     * types by write.
     */
    public Map customModes;

    /**
     * Orders two instances field by field in declaration order and stops at the first difference.
     * For each field it first compares presence, where absent sorts before present because Boolean
     * false is less than true, and compares values only when both sides have the field. Example:
     * this has notificationEnable marked and that does not, so
     * Boolean.TRUE.compareTo(Boolean.FALSE) gives 1 and the method returns 1 without looking at
     * any later field.
     */
    @Override
    public int compareTo(Object other) {
        // The cast comes before any check, so a non-Settings2 argument throws ClassCastException,
        // and null passes the cast but throws NullPointerException at that.getClass().
        Settings2 that = (Settings2)other;
        int result;
        // Instances of different runtime classes, such as a subclass and this class, are ordered
        // by class name alone and no fields are compared.
        if(!this.getClass().equals(that.getClass())) {
            result = this.getClass().getName().compareTo(that.getClass().getName());
        } else {
            // For primitives, presence comes from the bit vector, so a field assigned directly but
            // never marked counts as absent here even when its value differs.
            result = Boolean.valueOf(this.isNotificationEnableSet()).compareTo(Boolean.valueOf(that.isNotificationEnableSet()));
            if(result == 0) {
                if(this.isNotificationEnableSet()) {
                    // Reached only when both sides have the field, because the presence comparison
                    // just returned 0.
                    result = ComparisonUtils.compareBooleans(this.notificationEnable, that.notificationEnable);
                    if(result != 0) {
                        // A value difference returns at once. A presence difference instead leaves
                        // result non-zero, skips all deeper nested blocks and reaches the single
                        // return at the end.
                        return result;
                    }
                }

                result = Boolean.valueOf(this.isNotificationMuteExpirationSet()).compareTo(Boolean.valueOf(that.isNotificationMuteExpirationSet()));
                if(result == 0) {
                    if(this.isNotificationMuteExpirationSet()) {
                        // Long comparison for the I64 field; the ordering itself is defined in
                        // ComparisonUtils.
                        result = ComparisonUtils.compareLongs(this.notificationMuteExpiration, that.notificationMuteExpiration);
                        if(result != 0) {
                            return result;
                        }
                    }

                    result = Boolean.valueOf(this.isNotificationNewMessageSet()).compareTo(Boolean.valueOf(that.isNotificationNewMessageSet()));
                    if(result == 0) {
                        if(this.isNotificationNewMessageSet()) {
                            result = ComparisonUtils.compareBooleans(this.notificationNewMessage, that.notificationNewMessage);
                            if(result != 0) {
                                return result;
                            }
                        }

                        result = Boolean.valueOf(this.isNotificationGroupInvitationSet()).compareTo(Boolean.valueOf(that.isNotificationGroupInvitationSet()));
                        if(result == 0) {
                            if(this.isNotificationGroupInvitationSet()) {
                                result = ComparisonUtils.compareBooleans(this.notificationGroupInvitation, that.notificationGroupInvitation);
                                if(result != 0) {
                                    return result;
                                }
                            }

                            result = Boolean.valueOf(this.isNotificationShowMessageSet()).compareTo(Boolean.valueOf(that.isNotificationShowMessageSet()));
                            if(result == 0) {
                                if(this.isNotificationShowMessageSet()) {
                                    result = ComparisonUtils.compareBooleans(this.notificationShowMessage, that.notificationShowMessage);
                                    if(result != 0) {
                                        return result;
                                    }
                                }

                                result = Boolean.valueOf(this.isNotificationIncomingCallSet()).compareTo(Boolean.valueOf(that.isNotificationIncomingCallSet()));
                                if(result == 0) {
                                    if(this.isNotificationIncomingCallSet()) {
                                        result = ComparisonUtils.compareBooleans(this.notificationIncomingCall, that.notificationIncomingCall);
                                        if(result != 0) {
                                            return result;
                                        }
                                    }

                                    // From this field on, the string, enum and map fields use
                                    // non-null as presence, so a null value sorts before any
                                    // non-null one.
                                    result = Boolean.valueOf(this.isNotificationSoundMessageSet()).compareTo(Boolean.valueOf(that.isNotificationSoundMessageSet()));
                                    if(result == 0) {
                                        if(this.isNotificationSoundMessageSet()) {
                                            // Both strings are non-null here, since both presence
                                            // checks returned true.
                                            result = ComparisonUtils.compareStrings(this.notificationSoundMessage, that.notificationSoundMessage);
                                            if(result != 0) {
                                                return result;
                                            }
                                        }

                                        result = Boolean.valueOf(this.isNotificationSoundGroupSet()).compareTo(Boolean.valueOf(that.isNotificationSoundGroupSet()));
                                        if(result == 0) {
                                            if(this.isNotificationSoundGroupSet()) {
                                                result = ComparisonUtils.compareStrings(this.notificationSoundGroup, that.notificationSoundGroup);
                                                if(result != 0) {
                                                    return result;
                                                }
                                            }

                                            result = Boolean.valueOf(this.isNotificationDisabledWithSubSet()).compareTo(Boolean.valueOf(that.isNotificationDisabledWithSubSet()));
                                            if(result == 0) {
                                                if(this.isNotificationDisabledWithSubSet()) {
                                                    result = ComparisonUtils.compareBooleans(this.notificationDisabledWithSub, that.notificationDisabledWithSub);
                                                    if(result != 0) {
                                                        return result;
                                                    }
                                                }

                                                // Same presence-then-value pattern as above; the
                                                // order of these blocks fixes which field decides
                                                // the result when several differ.
                                                result = Boolean.valueOf(this.isNotificationPaymentSet()).compareTo(Boolean.valueOf(that.isNotificationPaymentSet()));
                                                if(result == 0) {
                                                    if(this.isNotificationPaymentSet()) {
                                                        result = ComparisonUtils.compareBooleans(this.notificationPayment, that.notificationPayment);
                                                        if(result != 0) {
                                                            return result;
                                                        }
                                                    }

                                                    result = Boolean.valueOf(this.isPrivacySyncContactsSet()).compareTo(Boolean.valueOf(that.isPrivacySyncContactsSet()));
                                                    if(result == 0) {
                                                        if(this.isPrivacySyncContactsSet()) {
                                                            result = ComparisonUtils.compareBooleans(this.privacySyncContacts, that.privacySyncContacts);
                                                            if(result != 0) {
                                                                return result;
                                                            }
                                                        }

                                                        result = Boolean.valueOf(this.isPrivacySearchByPhoneNumberSet()).compareTo(Boolean.valueOf(that.isPrivacySearchByPhoneNumberSet()));
                                                        if(result == 0) {
                                                            if(this.isPrivacySearchByPhoneNumberSet()) {
                                                                result = ComparisonUtils.compareBooleans(this.privacySearchByPhoneNumber, that.privacySearchByPhoneNumber);
                                                                if(result != 0) {
                                                                    return result;
                                                                }
                                                            }

                                                            result = Boolean.valueOf(this.isPrivacySearchByUseridSet()).compareTo(Boolean.valueOf(that.isPrivacySearchByUseridSet()));
                                                            if(result == 0) {
                                                                if(this.isPrivacySearchByUseridSet()) {
                                                                    result = ComparisonUtils.compareBooleans(this.privacySearchByUserid, that.privacySearchByUserid);
                                                                    if(result != 0) {
                                                                        return result;
                                                                    }
                                                                }

                                                                result = Boolean.valueOf(this.isPrivacySearchByEmailSet()).compareTo(Boolean.valueOf(that.isPrivacySearchByEmailSet()));
                                                                if(result == 0) {
                                                                    if(this.isPrivacySearchByEmailSet()) {
                                                                        result = ComparisonUtils.compareBooleans(this.privacySearchByEmail, that.privacySearchByEmail);
                                                                        if(result != 0) {
                                                                            return result;
                                                                        }
                                                                    }

                                                                    result = Boolean.valueOf(this.isPrivacyAllowSecondaryDeviceLoginSet()).compareTo(Boolean.valueOf(that.isPrivacyAllowSecondaryDeviceLoginSet()));
                                                                    if(result == 0) {
                                                                        if(this.isPrivacyAllowSecondaryDeviceLoginSet()) {
                                                                            result = ComparisonUtils.compareBooleans(this.privacyAllowSecondaryDeviceLogin, that.privacyAllowSecondaryDeviceLogin);
                                                                            if(result != 0) {
                                                                                return result;
                                                                            }
                                                                        }

                                                                        result = Boolean.valueOf(this.isPrivacyProfileImagePostToMyhomeSet()).compareTo(Boolean.valueOf(that.isPrivacyProfileImagePostToMyhomeSet()));
                                                                        if(result == 0) {
                                                                            if(this.isPrivacyProfileImagePostToMyhomeSet()) {
                                                                                result = ComparisonUtils.compareBooleans(this.privacyProfileImagePostToMyhome, that.privacyProfileImagePostToMyhome);
                                                                                if(result != 0) {
                                                                                    return result;
                                                                                }
                                                                            }

                                                                            result = Boolean.valueOf(this.isPrivacyReceiveMessagesFromNotFriendSet()).compareTo(Boolean.valueOf(that.isPrivacyReceiveMessagesFromNotFriendSet()));
                                                                            if(result == 0) {
                                                                                if(this.isPrivacyReceiveMessagesFromNotFriendSet()) {
                                                                                    result = ComparisonUtils.compareBooleans(this.privacyReceiveMessagesFromNotFriend, that.privacyReceiveMessagesFromNotFriend);
                                                                                    if(result != 0) {
                                                                                        return result;
                                                                                    }
                                                                                }

                                                                                result = Boolean.valueOf(this.isPrivacyAgreeUseLineCoinToPaidCallSet()).compareTo(Boolean.valueOf(that.isPrivacyAgreeUseLineCoinToPaidCallSet()));
                                                                                if(result == 0) {
                                                                                    if(this.isPrivacyAgreeUseLineCoinToPaidCallSet()) {
                                                                                        result = ComparisonUtils.compareBooleans(this.privacyAgreeUseLineCoinToPaidCall, that.privacyAgreeUseLineCoinToPaidCall);
                                                                                        if(result != 0) {
                                                                                            return result;
                                                                                        }
                                                                                    }

                                                                                    result = Boolean.valueOf(this.isPrivacyAgreeUsePaidCallSet()).compareTo(Boolean.valueOf(that.isPrivacyAgreeUsePaidCallSet()));
                                                                                    if(result == 0) {
                                                                                        if(this.isPrivacyAgreeUsePaidCallSet()) {
                                                                                            result = ComparisonUtils.compareBooleans(this.privacyAgreeUsePaidCall, that.privacyAgreeUsePaidCall);
                                                                                            if(result != 0) {
                                                                                                return result;
                                                                                            }
                                                                                        }

                                                                                        result = Boolean.valueOf(this.isPrivacyAllowFriendRequestSet()).compareTo(Boolean.valueOf(that.isPrivacyAllowFriendRequestSet()));
                                                                                        if(result == 0) {
                                                                                            if(this.isPrivacyAllowFriendRequestSet()) {
                                                                                                result = ComparisonUtils.compareBooleans(this.privacyAllowFriendRequest, that.privacyAllowFriendRequest);
                                                                                                if(result != 0) {
                                                                                                    return result;
                                                                                                }
                                                                                            }

                                                                                            result = Boolean.valueOf(this.isContactMyTicketSet()).compareTo(Boolean.valueOf(that.isContactMyTicketSet()));
                                                                                            if(result == 0) {
                                                                                                if(this.isContactMyTicketSet()) {
                                                                                                    result = ComparisonUtils.compareStrings(this.contactMyTicket, that.contactMyTicket);
                                                                                                    if(result != 0) {
                                                                                                        return result;
                                                                                                    }
                                                                                                }

                                                                                                // Enum fields are compared through
                                                                                                // ComparisonUtils.compareComparables, so their order
                                                                                                // follows the enum's own compareTo.
                                                                                                result = Boolean.valueOf(this.isIdentityProviderSet()).compareTo(Boolean.valueOf(that.isIdentityProviderSet()));
                                                                                                if(result == 0) {
                                                                                                    if(this.isIdentityProviderSet()) {
                                                                                                        result = ComparisonUtils.compareComparables(this.identityProvider, that.identityProvider);
                                                                                                        if(result != 0) {
                                                                                                            return result;
                                                                                                        }
                                                                                                    }

                                                                                                    result = Boolean.valueOf(this.isIdentityIdentifierSet()).compareTo(Boolean.valueOf(that.isIdentityIdentifierSet()));
                                                                                                    if(result == 0) {
                                                                                                        if(this.isIdentityIdentifierSet()) {
                                                                                                            result = ComparisonUtils.compareStrings(this.identityIdentifier, that.identityIdentifier);
                                                                                                            if(result != 0) {
                                                                                                                return result;
                                                                                                            }
                                                                                                        }

                                                                                                        result = Boolean.valueOf(this.isSnsAccountsSet()).compareTo(Boolean.valueOf(that.isSnsAccountsSet()));
                                                                                                        if(result == 0) {
                                                                                                            if(this.isSnsAccountsSet()) {
                                                                                                                // Map ordering is delegated to
                                                                                                                // ComparisonUtils.compareMaps; both maps are
                                                                                                                // non-null at this point.
                                                                                                                result = ComparisonUtils.compareMaps(this.snsAccounts, that.snsAccounts);
                                                                                                                if(result != 0) {
                                                                                                                    return result;
                                                                                                                }
                                                                                                            }

                                                                                                            // phoneRegistration is checked between snsAccounts
                                                                                                            // and emailConfirmationStatus, following declaration
                                                                                                            // order, not grouping by kind.
                                                                                                            result = Boolean.valueOf(this.isPhoneRegistrationSet()).compareTo(Boolean.valueOf(that.isPhoneRegistrationSet()));
                                                                                                            if(result == 0) {
                                                                                                                if(this.isPhoneRegistrationSet()) {
                                                                                                                    result = ComparisonUtils.compareBooleans(this.phoneRegistration, that.phoneRegistration);
                                                                                                                    if(result != 0) {
                                                                                                                        return result;
                                                                                                                    }
                                                                                                                }

                                                                                                                result = Boolean.valueOf(this.isEmailConfirmationStatusSet()).compareTo(Boolean.valueOf(that.isEmailConfirmationStatusSet()));
                                                                                                                if(result == 0) {
                                                                                                                    if(this.isEmailConfirmationStatusSet()) {
                                                                                                                        result = ComparisonUtils.compareComparables(this.emailConfirmationStatus, that.emailConfirmationStatus);
                                                                                                                        if(result != 0) {
                                                                                                                            return result;
                                                                                                                        }
                                                                                                                    }

                                                                                                                    result = Boolean.valueOf(this.isAccountMigrationPincodeTypeSet()).compareTo(Boolean.valueOf(that.isAccountMigrationPincodeTypeSet()));
                                                                                                                    if(result == 0) {
                                                                                                                        if(this.isAccountMigrationPincodeTypeSet()) {
                                                                                                                            result = ComparisonUtils.compareComparables(this.accountMigrationPincodeType, that.accountMigrationPincodeType);
                                                                                                                            if(result != 0) {
                                                                                                                                return result;
                                                                                                                            }
                                                                                                                        }

                                                                                                                        result = Boolean.valueOf(this.isEnforcedInputAccountMigrationPincodeSet()).compareTo(Boolean.valueOf(that.isEnforcedInputAccountMigrationPincodeSet()));
                                                                                                                        if(result == 0) {
                                                                                                                            if(this.isEnforcedInputAccountMigrationPincodeSet()) {
                                                                                                                                result = ComparisonUtils.compareBooleans(this.enforcedInputAccountMigrationPincode, that.enforcedInputAccountMigrationPincode);
                                                                                                                                if(result != 0) {
                                                                                                                                    return result;
                                                                                                                                }
                                                                                                                            }

                                                                                                                            result = Boolean.valueOf(this.isSecurityCenterSettingsTypeSet()).compareTo(Boolean.valueOf(that.isSecurityCenterSettingsTypeSet()));
                                                                                                                            if(result == 0) {
                                                                                                                                if(this.isSecurityCenterSettingsTypeSet()) {
                                                                                                                                    result = ComparisonUtils.compareComparables(this.securityCenterSettingsType, that.securityCenterSettingsType);
                                                                                                                                    if(result != 0) {
                                                                                                                                        return result;
                                                                                                                                    }
                                                                                                                                }

                                                                                                                                result = Boolean.valueOf(this.isPreferenceLocaleSet()).compareTo(Boolean.valueOf(that.isPreferenceLocaleSet()));
                                                                                                                                if(result == 0) {
                                                                                                                                    if(this.isPreferenceLocaleSet()) {
                                                                                                                                        result = ComparisonUtils.compareStrings(this.preferenceLocale, that.preferenceLocale);
                                                                                                                                        if(result != 0) {
                                                                                                                                            return result;
                                                                                                                                        }
                                                                                                                                    }

                                                                                                                                    // Last field in the chain; a later-added field would
                                                                                                                                    // need its block nested inside this one to take part
                                                                                                                                    // in the ordering.
                                                                                                                                    result = Boolean.valueOf(this.isCustomModesSet()).compareTo(Boolean.valueOf(that.isCustomModesSet()));
                                                                                                                                    if(result == 0) {
                                                                                                                                        if(this.isCustomModesSet()) {
                                                                                                                                            result = ComparisonUtils.compareMaps(this.customModes, that.customModes);
                                                                                                                                            if(result != 0) {
                                                                                                                                                return result;
                                                                                                                                            }
                                                                                                                                        }

                                                                                                                                        // Every field matched in presence and in value, so
                                                                                                                                        // the instances compare as equal.
                                                                                                                                        result = 0;
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Holds the class-name comparison, a presence difference, or 0 when every field matched.
        return result;
    }

    /**
     * Leaves every primitive at its Java default with all presence bits clear and every reference
     * null. compareTo then sees every field as absent, while write still sends each primitive as
     * false or 0.
     */
    public Settings2() {
    }

    /**
     * Assigns 25 arguments and marks each primitive among them present. Six fields take no
     * argument: the two sound strings, snsAccounts and customModes are set to null, while
     * notificationDisabledWithSub and privacySearchByEmail are set to false and still marked
     * present, so compareTo treats them as explicitly false. Reference arguments are stored as
     * given, and a null one counts as absent.
     */
    public Settings2(boolean notificationEnable, long notificationMuteExpiration, boolean notificationNewMessage, boolean notificationGroupInvitation, boolean notificationShowMessage, boolean notificationIncomingCall, boolean notificationPayment, boolean privacySyncContacts, boolean privacySearchByPhoneNumber, boolean privacySearchByUserid, boolean privacyAllowSecondaryDeviceLogin, boolean privacyProfileImagePostToMyhome, boolean privacyReceiveMessagesFromNotFriend, boolean privacyAgreeUseLineCoinToPaidCall, boolean privacyAgreeUsePaidCall, boolean privacyAllowFriendRequest, String contactMyTicket, IdentityProvider identityProvider, String identityIdentifier, boolean phoneRegistration, EmailConfirmationStatus emailConfirmationStatus, EnforcementStatus accountMigrationPincodeType, boolean enforcedInputAccountMigrationPincode, EnforcementStatus securityCenterSettingsType, String preferenceLocale) {
        // Runs the no-argument constructor first; the bit vector comes from its field initializer,
        // which has run before either body.
        this();
        this.notificationEnable = notificationEnable;
        // Each primitive assignment is followed by its mark call. Dropping one keeps the value but
        // makes compareTo treat that field as absent.
        this.setNotificationEnableSetMark();
        this.notificationMuteExpiration = notificationMuteExpiration;
        this.markNotificationMuteExpirationSet();
        this.notificationNewMessage = notificationNewMessage;
        this.markNotificationNewMessageSet();
        this.notificationGroupInvitation = notificationGroupInvitation;
        this.markNotificationGroupInvitationSet();
        this.notificationShowMessage = notificationShowMessage;
        this.markNotificationShowMessageSet();
        this.notificationIncomingCall = notificationIncomingCall;
        this.markNotificationIncomingCallSet();
        // No parameters exist for these; null means write omits them and compareTo treats them as
        // absent.
        this.notificationSoundMessage = null;
        this.notificationSoundGroup = null;
        // Fixed to false yet marked present, unlike the null reference fields just above.
        this.notificationDisabledWithSub = false;
        this.markNotificationDisabledWithSubSet();
        this.notificationPayment = notificationPayment;
        this.markNotificationPaymentSet();
        this.privacySyncContacts = privacySyncContacts;
        this.markPrivacySyncContactsSet();
        this.privacySearchByPhoneNumber = privacySearchByPhoneNumber;
        this.markPrivacySearchByPhoneNumberSet();
        this.privacySearchByUserid = privacySearchByUserid;
        this.markPrivacySearchByUseridSet();
        // Same treatment as notificationDisabledWithSub: a constant false that still counts as
        // present.
        this.privacySearchByEmail = false;
        this.markPrivacySearchByEmailSet();
        this.privacyAllowSecondaryDeviceLogin = privacyAllowSecondaryDeviceLogin;
        this.markPrivacyAllowSecondaryDeviceLoginSet();
        this.privacyProfileImagePostToMyhome = privacyProfileImagePostToMyhome;
        this.markPrivacyProfileImagePostToMyhomeSet();
        this.privacyReceiveMessagesFromNotFriend = privacyReceiveMessagesFromNotFriend;
        this.markPrivacyReceiveMessagesFromNotFriendSet();
        this.privacyAgreeUseLineCoinToPaidCall = privacyAgreeUseLineCoinToPaidCall;
        this.markPrivacyAgreeUseLineCoinToPaidCallSet();
        this.privacyAgreeUsePaidCall = privacyAgreeUsePaidCall;
        this.markPrivacyAgreeUsePaidCallSet();
        this.privacyAllowFriendRequest = privacyAllowFriendRequest;
        this.markPrivacyAllowFriendRequestSet();
        // Reference fields need no mark call: their presence is that the argument was non-null.
        this.contactMyTicket = contactMyTicket;
        this.identityProvider = identityProvider;
        this.identityIdentifier = identityIdentifier;
        // Both maps start null, so an instance built here writes neither map field.
        this.snsAccounts = null;
        this.phoneRegistration = phoneRegistration;
        this.markPhoneRegistrationSet();
        this.emailConfirmationStatus = emailConfirmationStatus;
        this.accountMigrationPincodeType = accountMigrationPincodeType;
        this.enforcedInputAccountMigrationPincode = enforcedInputAccountMigrationPincode;
        this.markEnforcedInputAccountMigrationPincodeSet();
        this.securityCenterSettingsType = securityCenterSettingsType;
        this.preferenceLocale = preferenceLocale;
        this.customModes = null;
    }

    /**
     * Reads bit 0. Indices follow the order of the primitive fields and skip reference fields,
     * ending at 19 for enforcedInputAccountMigrationPincode.
     */
    private boolean isNotificationEnableSet() {
        return this.__isset_bit_vector.get(0);
    }

    /**
     * Sets bit 0. No code in this class ever clears a bit; only readObject replaces the whole
     * vector.
     */
    private void setNotificationEnableSetMark() {
        this.__isset_bit_vector.set(0, true);
    }

    /**
     * Bit 1 for the long field, so a stored 0 can be told apart from an unassigned one.
     */
    private boolean isNotificationMuteExpirationSet() {
        return this.__isset_bit_vector.get(1);
    }

    private void markNotificationMuteExpirationSet() {
        this.__isset_bit_vector.set(1, true);
    }

    private boolean isNotificationNewMessageSet() {
        return this.__isset_bit_vector.get(2);
    }

    private void markNotificationNewMessageSet() {
        this.__isset_bit_vector.set(2, true);
    }

    private boolean isNotificationGroupInvitationSet() {
        return this.__isset_bit_vector.get(3);
    }

    private void markNotificationGroupInvitationSet() {
        this.__isset_bit_vector.set(3, true);
    }

    private boolean isNotificationShowMessageSet() {
        return this.__isset_bit_vector.get(4);
    }

    private void markNotificationShowMessageSet() {
        this.__isset_bit_vector.set(4, true);
    }

    private boolean isNotificationIncomingCallSet() {
        return this.__isset_bit_vector.get(5);
    }

    private void markNotificationIncomingCallSet() {
        this.__isset_bit_vector.set(5, true);
    }

    /**
     * Strings have no bit: presence is simply a non-null reference.
     */
    private boolean isNotificationSoundMessageSet() {
        return this.notificationSoundMessage != null;
    }

    private boolean isNotificationSoundGroupSet() {
        return this.notificationSoundGroup != null;
    }

    /**
     * Bit 6, the next index after notificationIncomingCall because the two string fields in
     * between take none.
     */
    private boolean isNotificationDisabledWithSubSet() {
        return this.__isset_bit_vector.get(6);
    }

    private void markNotificationDisabledWithSubSet() {
        this.__isset_bit_vector.set(6, true);
    }

    private boolean isNotificationPaymentSet() {
        return this.__isset_bit_vector.get(7);
    }

    private void markNotificationPaymentSet() {
        this.__isset_bit_vector.set(7, true);
    }

    /**
     * The only presence check with public access; every other check and every mark method is
     * private.
     */
    public boolean isPrivacySyncContactsSet() {
        return this.__isset_bit_vector.get(8);
    }

    private void markPrivacySyncContactsSet() {
        this.__isset_bit_vector.set(8, true);
    }

    private boolean isPrivacySearchByPhoneNumberSet() {
        return this.__isset_bit_vector.get(9);
    }

    private void markPrivacySearchByPhoneNumberSet() {
        this.__isset_bit_vector.set(9, true);
    }

    private boolean isPrivacySearchByUseridSet() {
        return this.__isset_bit_vector.get(10);
    }

    private void markPrivacySearchByUseridSet() {
        this.__isset_bit_vector.set(10, true);
    }

    private boolean isPrivacySearchByEmailSet() {
        return this.__isset_bit_vector.get(11);
    }

    private void markPrivacySearchByEmailSet() {
        this.__isset_bit_vector.set(11, true);
    }

    private boolean isPrivacyAllowSecondaryDeviceLoginSet() {
        return this.__isset_bit_vector.get(12);
    }

    private void markPrivacyAllowSecondaryDeviceLoginSet() {
        this.__isset_bit_vector.set(12, true);
    }

    private boolean isPrivacyProfileImagePostToMyhomeSet() {
        return this.__isset_bit_vector.get(13);
    }

    private void markPrivacyProfileImagePostToMyhomeSet() {
        this.__isset_bit_vector.set(13, true);
    }

    private boolean isPrivacyReceiveMessagesFromNotFriendSet() {
        return this.__isset_bit_vector.get(14);
    }

    private void markPrivacyReceiveMessagesFromNotFriendSet() {
        this.__isset_bit_vector.set(14, true);
    }

    private boolean isPrivacyAgreeUseLineCoinToPaidCallSet() {
        return this.__isset_bit_vector.get(15);
    }

    private void markPrivacyAgreeUseLineCoinToPaidCallSet() {
        this.__isset_bit_vector.set(15, true);
    }

    private boolean isPrivacyAgreeUsePaidCallSet() {
        return this.__isset_bit_vector.get(16);
    }

    private void markPrivacyAgreeUsePaidCallSet() {
        this.__isset_bit_vector.set(16, true);
    }

    private boolean isPrivacyAllowFriendRequestSet() {
        return this.__isset_bit_vector.get(17);
    }

    private void markPrivacyAllowFriendRequestSet() {
        this.__isset_bit_vector.set(17, true);
    }

    /**
     * From contactMyTicket through snsAccounts, every presence check is a null test.
     */
    private boolean isContactMyTicketSet() {
        return this.contactMyTicket != null;
    }

    private boolean isIdentityProviderSet() {
        return this.identityProvider != null;
    }

    private boolean isIdentityIdentifierSet() {
        return this.identityIdentifier != null;
    }

    /**
     * Presence of a map is non-null, so an empty map counts as present and is written with a
     * header of size 0.
     */
    private boolean isSnsAccountsSet() {
        return this.snsAccounts != null;
    }

    /**
     * Bit 18: the first primitive after the reference fields with ids 30 to 42.
     */
    private boolean isPhoneRegistrationSet() {
        return this.__isset_bit_vector.get(18);
    }

    private void markPhoneRegistrationSet() {
        this.__isset_bit_vector.set(18, true);
    }

    /**
     * Enum fields count as present when non-null.
     */
    private boolean isEmailConfirmationStatusSet() {
        return this.emailConfirmationStatus != null;
    }

    private boolean isAccountMigrationPincodeTypeSet() {
        return this.accountMigrationPincodeType != null;
    }

    /**
     * Bit 19, the last of the 20 bits the vector was sized for.
     */
    private boolean isEnforcedInputAccountMigrationPincodeSet() {
        return this.__isset_bit_vector.get(19);
    }

    private void markEnforcedInputAccountMigrationPincodeSet() {
        this.__isset_bit_vector.set(19, true);
    }

    private boolean isSecurityCenterSettingsTypeSet() {
        return this.securityCenterSettingsType != null;
    }

    private boolean isPreferenceLocaleSet() {
        return this.preferenceLocale != null;
    }

    /**
     * Last presence check; customModes is the final field in every walk over the fields.
     */
    private boolean isCustomModesSet() {
        return this.customModes != null;
    }

    /**
     * Tests equality field by field and returns false at the first mismatch. Primitives are
     * compared by value alone and ignore presence bits, while a reference field must be null on
     * both sides, or non-null on both sides and equal by its own equals. Two instances that differ
     * only in which primitives are marked therefore compare equal here even though compareTo can
     * order them apart.
     */
    @Override
    public boolean equals(Object other) {
        boolean result = false;
        // instanceof is false for null, so a null argument returns false; a subclass instance is
        // accepted.
        if(other != null && other instanceof Settings2) {
            Settings2 that = (Settings2)other;
            // The first six primitives share one condition. A mismatch in any of them skips every
            // later test and returns the initial false.
            if(that != null && this.notificationEnable == that.notificationEnable && this.notificationMuteExpiration == that.notificationMuteExpiration && this.notificationNewMessage == that.notificationNewMessage && this.notificationGroupInvitation == that.notificationGroupInvitation && this.notificationShowMessage == that.notificationShowMessage && this.notificationIncomingCall == that.notificationIncomingCall) {
                boolean thisSet = this.isNotificationSoundMessageSet();
                boolean thatSet = that.isNotificationSoundMessageSet();
                // Both null counts as a match; exactly one null is a mismatch; otherwise
                // String.equals decides.
                if(thisSet || thatSet) {
                    if(!thisSet || !thatSet) {
                        return result;
                    }

                    // Both sides are non-null here, because the check above returns when either
                    // one is missing.
                    if(!this.notificationSoundMessage.equals(that.notificationSoundMessage)) {
                        return result;
                    }
                }

                thisSet = this.isNotificationSoundGroupSet();
                thatSet = that.isNotificationSoundGroupSet();
                if(thisSet || thatSet) {
                    if(!thisSet || !thatSet) {
                        return result;
                    }

                    if(!this.notificationSoundGroup.equals(that.notificationSoundGroup)) {
                        return result;
                    }
                }

                // From here each primitive is checked on its own and returns false on the first
                // difference.
                if(this.notificationDisabledWithSub != that.notificationDisabledWithSub) {
                    return result;
                }

                if(this.notificationPayment != that.notificationPayment) {
                    return result;
                }

                if(this.privacySyncContacts != that.privacySyncContacts) {
                    return result;
                }

                if(this.privacySearchByPhoneNumber != that.privacySearchByPhoneNumber) {
                    return result;
                }

                if(this.privacySearchByUserid != that.privacySearchByUserid) {
                    return result;
                }

                if(this.privacySearchByEmail != that.privacySearchByEmail) {
                    return result;
                }

                if(this.privacyAllowSecondaryDeviceLogin != that.privacyAllowSecondaryDeviceLogin) {
                    return result;
                }

                if(this.privacyProfileImagePostToMyhome != that.privacyProfileImagePostToMyhome) {
                    return result;
                }

                if(this.privacyReceiveMessagesFromNotFriend != that.privacyReceiveMessagesFromNotFriend) {
                    return result;
                }

                if(this.privacyAgreeUseLineCoinToPaidCall != that.privacyAgreeUseLineCoinToPaidCall) {
                    return result;
                }

                if(this.privacyAgreeUsePaidCall != that.privacyAgreeUsePaidCall) {
                    return result;
                }

                if(this.privacyAllowFriendRequest != that.privacyAllowFriendRequest) {
                    return result;
                }

                thisSet = this.isContactMyTicketSet();
                thatSet = that.isContactMyTicketSet();
                // Empty statement: both absent is a match, so control moves on to the next field.
                if(!thisSet && !thatSet) {
                    ;
                } else {
                    if(!thisSet || !thatSet) {
                        return result;
                    }

                    if(!this.contactMyTicket.equals(that.contactMyTicket)) {
                        return result;
                    }
                }

                thisSet = this.isIdentityProviderSet();
                thatSet = that.isIdentityProviderSet();
                if(!thisSet && !thatSet) {
                    ;
                } else {
                    if(!thisSet || !thatSet) {
                        return result;
                    }

                    // Enum constants compare by equals, which for enums is identity.
                    if(!this.identityProvider.equals(that.identityProvider)) {
                        return result;
                    }
                }

                thisSet = this.isIdentityIdentifierSet();
                thatSet = that.isIdentityIdentifierSet();
                if(!thisSet && !thatSet) {
                    ;
                } else {
                    if(!thisSet || !thatSet) {
                        return result;
                    }

                    if(!this.identityIdentifier.equals(that.identityIdentifier)) {
                        return result;
                    }
                }

                thisSet = this.isSnsAccountsSet();
                thatSet = that.isSnsAccountsSet();
                if(!thisSet && !thatSet) {
                    ;
                } else {
                    if(!thisSet || !thatSet) {
                        return result;
                    }

                    // Map.equals compares entry sets, so iteration order and the concrete map
                    // class do not matter.
                    if(!this.snsAccounts.equals(that.snsAccounts)) {
                        return result;
                    }
                }

                // Another primitive compared by raw value, ignoring bit 18.
                if(this.phoneRegistration != that.phoneRegistration) {
                    return result;
                }

                thisSet = this.isEmailConfirmationStatusSet();
                thatSet = that.isEmailConfirmationStatusSet();
                if(!thisSet && !thatSet) {
                    ;
                } else {
                    if(!thisSet || !thatSet) {
                        return result;
                    }

                    if(!this.emailConfirmationStatus.equals(that.emailConfirmationStatus)) {
                        return result;
                    }
                }

                thisSet = this.isAccountMigrationPincodeTypeSet();
                thatSet = that.isAccountMigrationPincodeTypeSet();
                if(!thisSet && !thatSet) {
                    ;
                } else {
                    if(!thisSet || !thatSet) {
                        return result;
                    }

                    if(!this.accountMigrationPincodeType.equals(that.accountMigrationPincodeType)) {
                        return result;
                    }
                }

                if(this.enforcedInputAccountMigrationPincode != that.enforcedInputAccountMigrationPincode) {
                    return result;
                }

                thisSet = this.isSecurityCenterSettingsTypeSet();
                thatSet = that.isSecurityCenterSettingsTypeSet();
                if(!thisSet && !thatSet) {
                    ;
                } else {
                    if(!thisSet || !thatSet) {
                        return result;
                    }

                    if(!this.securityCenterSettingsType.equals(that.securityCenterSettingsType)) {
                        return result;
                    }
                }

                thisSet = this.isPreferenceLocaleSet();
                thatSet = that.isPreferenceLocaleSet();
                if(!thisSet && !thatSet) {
                    ;
                } else {
                    if(!thisSet || !thatSet) {
                        return result;
                    }

                    if(!this.preferenceLocale.equals(that.preferenceLocale)) {
                        return result;
                    }
                }

                // The last field sets the result directly: true when both maps are null or equal,
                // false otherwise.
                thisSet = this.isCustomModesSet();
                thatSet = that.isCustomModesSet();
                if(!thisSet && !thatSet) {
                    result = true;
                } else if(thisSet && thatSet) {
                    if(this.customModes.equals(that.customModes)) {
                        result = true;
                    }
                } else {
                    result = false;
                }
            }

            // Reached either after all fields were checked or when the opening primitive condition
            // failed, in which case result is still false.
            return result;
        } else {
            return result;
        }
    }

    /**
     * Returns the same constant for every instance, which keeps it consistent with equals whatever
     * the field values, at the cost of every instance sharing one hash value.
     */
    @Override
    public int hashCode() {
        return 0;
    }

    /**
     * Fills this instance from a Thrift struct by reading field headers until a STOP header and
     * dispatching on the field id. A known id whose wire type differs from the expected one is
     * skipped with TProtocolUtil.skip, as is any unknown id, so extra fields from other senders
     * are passed over. Primitives are marked present as they are read. Fields missing from the
     * input keep whatever values this instance already held, and a repeated id overwrites the
     * earlier value.
     */
    public final void read(TProtocol in) throws TException {
        in.readStructBegin();

        // Counters and the map header are declared once and reused by both map cases.
        int snsIndex;
        TMap mapHeader;
        int modeIndex;
        while(true) {
            TField field = in.readFieldBegin();
            // Type 0 is Thrift's STOP marker, the one write emits with writeFieldStop; it ends the
            // struct and the method.
            if(field.type == 0) {
                in.readStructEnd();
                return;
            }

            switch(field.id) {
            case 10:
                // Type 2 is BOOL. The value is stored and marked only when the wire type matches
                // the declared one.
                if(field.type == 2) {
                    this.notificationEnable = in.readBool();
                    this.setNotificationEnableSetMark();
                    break;
                }

                // Reached only on a type mismatch. skip consumes the value so the next
                // readFieldBegin starts at a field header and not in the middle of data.
                TProtocolUtil.skip(in, field.type);
                break;
            case 11:
                // Type 10 is I64, matching the long field.
                if(field.type == 10) {
                    this.notificationMuteExpiration = in.readI64();
                    this.markNotificationMuteExpirationSet();
                    break;
                }

                TProtocolUtil.skip(in, field.type);
                break;
            case 12:
                if(field.type == 2) {
                    this.notificationNewMessage = in.readBool();
                    this.markNotificationNewMessageSet();
                    break;
                }

                TProtocolUtil.skip(in, field.type);
                break;
            case 13:
                if(field.type == 2) {
                    this.notificationGroupInvitation = in.readBool();
                    this.markNotificationGroupInvitationSet();
                    break;
                }

                TProtocolUtil.skip(in, field.type);
                break;
            case 14:
                if(field.type == 2) {
                    this.notificationShowMessage = in.readBool();
                    this.markNotificationShowMessageSet();
                    break;
                }

                TProtocolUtil.skip(in, field.type);
                break;
            case 15:
                if(field.type == 2) {
                    this.notificationIncomingCall = in.readBool();
                    this.markNotificationIncomingCallSet();
                    break;
                }

                TProtocolUtil.skip(in, field.type);
                break;
            case 16:
                // String fields set no bit; storing the value read is what makes them present.
                if(field.type == 11) {
                    this.notificationSoundMessage = in.readString();
                    break;
                }

                TProtocolUtil.skip(in, field.type);
                break;
            case 17:
                if(field.type == 11) {
                    this.notificationSoundGroup = in.readString();
                    break;
                }

                TProtocolUtil.skip(in, field.type);
                break;
            case 18:
                if(field.type == 2) {
                    this.notificationDisabledWithSub = in.readBool();
                    this.markNotificationDisabledWithSubSet();
                    break;
                }

                TProtocolUtil.skip(in, field.type);
                break;
            case 19:
                if(field.type == 2) {
                    this.notificationPayment = in.readBool();
                    this.markNotificationPaymentSet();
                    break;
                }

                TProtocolUtil.skip(in, field.type);
                break;
            case 20:
                if(field.type == 2) {
                    this.privacySyncContacts = in.readBool();
                    this.markPrivacySyncContactsSet();
                    break;
                }

                TProtocolUtil.skip(in, field.type);
                break;
            case 21:
                if(field.type == 2) {
                    this.privacySearchByPhoneNumber = in.readBool();
                    this.markPrivacySearchByPhoneNumberSet();
                    break;
                }

                TProtocolUtil.skip(in, field.type);
                break;
            case 22:
                if(field.type == 2) {
                    this.privacySearchByUserid = in.readBool();
                    this.markPrivacySearchByUseridSet();
                    break;
                }

                TProtocolUtil.skip(in, field.type);
                break;
            case 23:
                if(field.type == 2) {
                    this.privacySearchByEmail = in.readBool();
                    this.markPrivacySearchByEmailSet();
                    break;
                }

                TProtocolUtil.skip(in, field.type);
                break;
            case 24:
                if(field.type == 2) {
                    this.privacyAllowSecondaryDeviceLogin = in.readBool();
                    this.markPrivacyAllowSecondaryDeviceLoginSet();
                    break;
                }

                TProtocolUtil.skip(in, field.type);
                break;
            case 25:
                if(field.type == 2) {
                    this.privacyProfileImagePostToMyhome = in.readBool();
                    this.markPrivacyProfileImagePostToMyhomeSet();
                    break;
                }

                TProtocolUtil.skip(in, field.type);
                break;
            case 26:
                if(field.type == 2) {
                    this.privacyReceiveMessagesFromNotFriend = in.readBool();
                    this.markPrivacyReceiveMessagesFromNotFriendSet();
                    break;
                }

                TProtocolUtil.skip(in, field.type);
                break;
            case 27:
                if(field.type == 2) {
                    this.privacyAgreeUseLineCoinToPaidCall = in.readBool();
                    this.markPrivacyAgreeUseLineCoinToPaidCallSet();
                    break;
                }

                TProtocolUtil.skip(in, field.type);
                break;
            case 28:
                if(field.type == 2) {
                    this.privacyAgreeUsePaidCall = in.readBool();
                    this.markPrivacyAgreeUsePaidCallSet();
                    break;
                }

                TProtocolUtil.skip(in, field.type);
                break;
            case 29:
                if(field.type == 2) {
                    this.privacyAllowFriendRequest = in.readBool();
                    this.markPrivacyAllowFriendRequestSet();
                    break;
                }

                TProtocolUtil.skip(in, field.type);
                break;
            case 30:
                if(field.type == 11) {
                    this.contactMyTicket = in.readString();
                    break;
                }

                TProtocolUtil.skip(in, field.type);
                break;
            case 40:
                if(field.type == 8) {
                    // The wire carries the enum's integer, and findByValue turns it into an
                    // IdentityProvider value.
                    this.identityProvider = IdentityProvider.findByValue(in.readI32());
                    break;
                }

                TProtocolUtil.skip(in, field.type);
                break;
            case 41:
                if(field.type == 11) {
                    this.identityIdentifier = in.readString();
                    break;
                }

                TProtocolUtil.skip(in, field.type);
                break;
            case 42:
                if(field.type == 13) {
                    mapHeader = in.readMapBegin();
                    // Initial capacity is twice the announced entry count; a header of size 3
                    // gives a HashMap of capacity 6 for 3 entries. A header of size 0 yields an
                    // empty but non-null map, which still counts as present.
                    this.snsAccounts = new HashMap(2 * mapHeader.size);
                    snsIndex = 0;

                    while(true) {
                        // Reads exactly mapHeader.size pairs, each an I32 key passed through
                        // SnsPlatform.findByValue followed by a string value.
                        if(snsIndex >= mapHeader.size) {
                            break;
                        }

                        SnsPlatform platform = SnsPlatform.findByValue(in.readI32());
                        String account = in.readString();
                        // A repeated key replaces the earlier entry, so the map can end up smaller
                        // than the header announced.
                        this.snsAccounts.put(platform, account);
                        ++snsIndex;
                    }
                } else {
                    TProtocolUtil.skip(in, field.type);
                }
                break;
            case 43:
                if(field.type == 2) {
                    this.phoneRegistration = in.readBool();
                    this.markPhoneRegistrationSet();
                    break;
                }

                TProtocolUtil.skip(in, field.type);
                break;
            case 44:
                if(field.type == 8) {
                    // Same integer-to-enum step as id 40, using EmailConfirmationStatus.
                    this.emailConfirmationStatus = EmailConfirmationStatus.findByValue(in.readI32());
                    break;
                }

                TProtocolUtil.skip(in, field.type);
                break;
            case 45:
                if(field.type == 8) {
                    // Ids 45 and 47 both decode through EnforcementStatus.findByValue into
                    // separate fields.
                    this.accountMigrationPincodeType = EnforcementStatus.findByValue(in.readI32());
                    break;
                }

                TProtocolUtil.skip(in, field.type);
                break;
            case 46:
                if(field.type == 2) {
                    // Bit 19 is marked here, the highest bit used.
                    this.enforcedInputAccountMigrationPincode = in.readBool();
                    this.markEnforcedInputAccountMigrationPincodeSet();
                    break;
                }

                TProtocolUtil.skip(in, field.type);
                break;
            case 47:
                if(field.type == 8) {
                    this.securityCenterSettingsType = EnforcementStatus.findByValue(in.readI32());
                    break;
                }

                TProtocolUtil.skip(in, field.type);
                break;
            case 50:
                if(field.type == 11) {
                    this.preferenceLocale = in.readString();
                    break;
                }

                TProtocolUtil.skip(in, field.type);
                break;
            case 60:
                if(field.type == 13) {
                    mapHeader = in.readMapBegin();
                    // Same construction as the id 42 case: capacity 2 × size, entries read as I32
                    // key then string.
                    this.customModes = new HashMap(2 * mapHeader.size);
                    modeIndex = 0;

                    while(true) {
                        if(modeIndex >= mapHeader.size) {
                            break;
                        }

                        // Keys decode through CustomMode.findByValue; a repeated key overwrites as
                        // in the id 42 loop.
                        CustomMode mode = CustomMode.findByValue(in.readI32());
                        String modeValue = in.readString();
                        this.customModes.put(mode, modeValue);
                        ++modeIndex;
                    }
                } else {
                    TProtocolUtil.skip(in, field.type);
                }
                break;
            // Unknown ids are consumed and ignored, which keeps the loop aligned on the next
            // header.
            default:
                TProtocolUtil.skip(in, field.type);
            }
        }
    }

    /**
     * Emits this instance as a Thrift struct in field-id order, 10 through 60, ending with a STOP
     * marker. Every primitive is written whatever its presence bit says, so a fresh instance still
     * sends each flag as false and the long as 0. String, enum and map fields are written only
     * when non-null, and reading the output back marks every primitive present.
     */
    public final void write(TProtocol out) throws TException {
        // begins the struct; this protocol build takes no struct descriptor
        out.writeStructBegin(STRUCT_DESC);
        // Primitive fields go out unconditionally, each as a field header followed by its value.
        out.writeFieldBegin(NOTIFICATION_ENABLE_FIELD_DESC);
        out.writeBool(this.notificationEnable);
        out.writeFieldBegin(NOTIFICATION_MUTE_EXPIRATION_FIELD_DESC);
        // The long is sent as an I64 even when its presence bit is clear.
        out.writeI64(this.notificationMuteExpiration);
        out.writeFieldBegin(NOTIFICATION_NEW_MESSAGE_FIELD_DESC);
        out.writeBool(this.notificationNewMessage);
        out.writeFieldBegin(NOTIFICATION_GROUP_INVITATION_FIELD_DESC);
        out.writeBool(this.notificationGroupInvitation);
        out.writeFieldBegin(NOTIFICATION_SHOW_MESSAGE_FIELD_DESC);
        out.writeBool(this.notificationShowMessage);
        out.writeFieldBegin(NOTIFICATION_INCOMING_CALL_FIELD_DESC);
        out.writeBool(this.notificationIncomingCall);
        // A null string is left out entirely, so a reader keeps its own earlier value for that
        // field.
        if(this.notificationSoundMessage != null) {
            out.writeFieldBegin(NOTIFICATION_SOUND_MESSAGE_FIELD_DESC);
            out.writeString(this.notificationSoundMessage);
        }

        if(this.notificationSoundGroup != null) {
            out.writeFieldBegin(NOTIFICATION_SOUND_GROUP_FIELD_DESC);
            out.writeString(this.notificationSoundGroup);
        }

        // Written even though no parameter of the full constructor sets it; the value is whatever
        // the field holds.
        out.writeFieldBegin(NOTIFICATION_DISABLED_WITH_SUB_FIELD_DESC);
        out.writeBool(this.notificationDisabledWithSub);
        out.writeFieldBegin(NOTIFICATION_PAYMENT_FIELD_DESC);
        out.writeBool(this.notificationPayment);
        out.writeFieldBegin(PRIVACY_SYNC_CONTACTS_FIELD_DESC);
        out.writeBool(this.privacySyncContacts);
        out.writeFieldBegin(PRIVACY_SEARCH_BY_PHONE_NUMBER_FIELD_DESC);
        out.writeBool(this.privacySearchByPhoneNumber);
        out.writeFieldBegin(PRIVACY_SEARCH_BY_USERID_FIELD_DESC);
        out.writeBool(this.privacySearchByUserid);
        out.writeFieldBegin(PRIVACY_SEARCH_BY_EMAIL_FIELD_DESC);
        out.writeBool(this.privacySearchByEmail);
        out.writeFieldBegin(PRIVACY_ALLOW_SECONDARY_DEVICE_LOGIN_FIELD_DESC);
        out.writeBool(this.privacyAllowSecondaryDeviceLogin);
        out.writeFieldBegin(PRIVACY_PROFILE_IMAGE_POST_TO_MYHOME_FIELD_DESC);
        out.writeBool(this.privacyProfileImagePostToMyhome);
        out.writeFieldBegin(PRIVACY_RECEIVE_MESSAGES_FROM_NOT_FRIEND_FIELD_DESC);
        out.writeBool(this.privacyReceiveMessagesFromNotFriend);
        out.writeFieldBegin(PRIVACY_AGREE_USE_LINE_COIN_TO_PAID_CALL_FIELD_DESC);
        out.writeBool(this.privacyAgreeUseLineCoinToPaidCall);
        out.writeFieldBegin(PRIVACY_AGREE_USE_PAID_CALL_FIELD_DESC);
        out.writeBool(this.privacyAgreeUsePaidCall);
        out.writeFieldBegin(PRIVACY_ALLOW_FRIEND_REQUEST_FIELD_DESC);
        out.writeBool(this.privacyAllowFriendRequest);
        // Same null-means-omit rule applies to every reference field that follows.
        if(this.contactMyTicket != null) {
            out.writeFieldBegin(CONTACT_MY_TICKET_FIELD_DESC);
            out.writeString(this.contactMyTicket);
        }

        if(this.identityProvider != null) {
            out.writeFieldBegin(IDENTITY_PROVIDER_FIELD_DESC);
            // Enums are sent as their integer from getValue, the form read passes to findByValue.
            out.writeI32(this.identityProvider.getValue());
        }

        if(this.identityIdentifier != null) {
            out.writeFieldBegin(IDENTITY_IDENTIFIER_FIELD_DESC);
            out.writeString(this.identityIdentifier);
        }

        if(this.snsAccounts != null) {
            out.writeFieldBegin(SNS_ACCOUNTS_FIELD_DESC);
            // The header announces I32 keys (type 8), STRING values (type 11) and an entry count
            // taken from size() before iteration, so the map must not change while it is being
            // written or the count and the entries disagree.
            out.writeMapBegin(new TMap((byte)8, (byte)11, this.snsAccounts.size()));
            Iterator snsIterator = this.snsAccounts.entrySet().iterator();

            while(snsIterator.hasNext()) {
                Entry snsEntry = (Entry)snsIterator.next();
                // Each key is cast to SnsPlatform and sent by its integer, then the value is cast
                // to String and sent.
                out.writeI32(((SnsPlatform)snsEntry.getKey()).getValue());
                out.writeString((String)snsEntry.getValue());
            }
        }

        // Written between the map and the enum fields, keeping id order 43.
        out.writeFieldBegin(PHONE_REGISTRATION_FIELD_DESC);
        out.writeBool(this.phoneRegistration);
        if(this.emailConfirmationStatus != null) {
            out.writeFieldBegin(EMAIL_CONFIRMATION_STATUS_FIELD_DESC);
            out.writeI32(this.emailConfirmationStatus.getValue());
        }

        if(this.accountMigrationPincodeType != null) {
            out.writeFieldBegin(ACCOUNT_MIGRATION_PINCODE_TYPE_FIELD_DESC);
            out.writeI32(this.accountMigrationPincodeType.getValue());
        }

        // Id 46, written unconditionally like every other primitive.
        out.writeFieldBegin(ENFORCED_INPUT_ACCOUNT_MIGRATION_PINCODE_FIELD_DESC);
        out.writeBool(this.enforcedInputAccountMigrationPincode);
        if(this.securityCenterSettingsType != null) {
            out.writeFieldBegin(SECURITY_CENTER_SETTINGS_TYPE_FIELD_DESC);
            out.writeI32(this.securityCenterSettingsType.getValue());
        }

        if(this.preferenceLocale != null) {
            out.writeFieldBegin(PREFERENCE_LOCALE_FIELD_DESC);
            out.writeString(this.preferenceLocale);
        }

        if(this.customModes != null) {
            out.writeFieldBegin(CUSTOM_MODES_FIELD_DESC);
            // Same header layout as snsAccounts: I32 keys, STRING values, count from size().
            out.writeMapBegin(new TMap((byte)8, (byte)11, this.customModes.size()));
            Iterator modeIterator = this.customModes.entrySet().iterator();

            while(modeIterator.hasNext()) {
                Entry modeEntry = (Entry)modeIterator.next();
                // Keys are cast to CustomMode; a key of another type throws ClassCastException
                // after earlier fields have already gone out.
                out.writeI32(((CustomMode)modeEntry.getKey()).getValue());
                out.writeString((String)modeEntry.getValue());
            }
        }

        // The STOP marker is what ends read's loop; without it a reader would take whatever
        // follows as another field header.
        out.writeFieldStop();
        out.writeStructEnd();
    }

    /**
     * Builds one line listing every field as name:value in declaration order under the label
     * Settings. Primitives print their raw values regardless of presence bits, absent references
     * print null, and enums and maps appear through their own toString.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("Settings(");
        builder.append("notificationEnable:");
        builder.append(this.notificationEnable);
        builder.append(", ");
        builder.append("notificationMuteExpiration:");
        builder.append(this.notificationMuteExpiration);
        builder.append(", ");
        builder.append("notificationNewMessage:");
        builder.append(this.notificationNewMessage);
        builder.append(", ");
        builder.append("notificationGroupInvitation:");
        builder.append(this.notificationGroupInvitation);
        builder.append(", ");
        builder.append("notificationShowMessage:");
        builder.append(this.notificationShowMessage);
        builder.append(", ");
        builder.append("notificationIncomingCall:");
        builder.append(this.notificationIncomingCall);
        builder.append(", ");
        builder.append("notificationSoundMessage:");
        // Each reference field takes this null branch; it prints the same text
        // StringBuilder.append would produce for a null String.
        if(this.notificationSoundMessage == null) {
            builder.append("null");
        } else {
            builder.append(this.notificationSoundMessage);
        }

        builder.append(", ");
        builder.append("notificationSoundGroup:");
        if(this.notificationSoundGroup == null) {
            builder.append("null");
        } else {
            builder.append(this.notificationSoundGroup);
        }

        builder.append(", ");
        builder.append("notificationDisabledWithSub:");
        builder.append(this.notificationDisabledWithSub);
        builder.append(", ");
        builder.append("notificationPayment:");
        builder.append(this.notificationPayment);
        builder.append(", ");
        builder.append("privacySyncContacts:");
        builder.append(this.privacySyncContacts);
        builder.append(", ");
        builder.append("privacySearchByPhoneNumber:");
        builder.append(this.privacySearchByPhoneNumber);
        builder.append(", ");
        builder.append("privacySearchByUserid:");
        builder.append(this.privacySearchByUserid);
        builder.append(", ");
        builder.append("privacySearchByEmail:");
        builder.append(this.privacySearchByEmail);
        builder.append(", ");
        builder.append("privacyAllowSecondaryDeviceLogin:");
        builder.append(this.privacyAllowSecondaryDeviceLogin);
        builder.append(", ");
        builder.append("privacyProfileImagePostToMyhome:");
        builder.append(this.privacyProfileImagePostToMyhome);
        builder.append(", ");
        builder.append("privacyReceiveMessagesFromNotFriend:");
        builder.append(this.privacyReceiveMessagesFromNotFriend);
        builder.append(", ");
        builder.append("privacyAgreeUseLineCoinToPaidCall:");
        builder.append(this.privacyAgreeUseLineCoinToPaidCall);
        builder.append(", ");
        builder.append("privacyAgreeUsePaidCall:");
        builder.append(this.privacyAgreeUsePaidCall);
        builder.append(", ");
        builder.append("privacyAllowFriendRequest:");
        builder.append(this.privacyAllowFriendRequest);
        builder.append(", ");
        builder.append("contactMyTicket:");
        if(this.contactMyTicket == null) {
            builder.append("null");
        } else {
            builder.append(this.contactMyTicket);
        }

        builder.append(", ");
        builder.append("identityProvider:");
        if(this.identityProvider == null) {
            builder.append("null");
        } else {
            builder.append(this.identityProvider);
        }

        builder.append(", ");
        builder.append("identityIdentifier:");
        if(this.identityIdentifier == null) {
            builder.append("null");
        } else {
            builder.append(this.identityIdentifier);
        }

        builder.append(", ");
        builder.append("snsAccounts:");
        if(this.snsAccounts == null) {
            builder.append("null");
        } else {
            // The map's own toString renders entries, in the HashMap's iteration order when read
            // built it.
            builder.append(this.snsAccounts);
        }

        builder.append(", ");
        builder.append("phoneRegistration:");
        builder.append(this.phoneRegistration);
        builder.append(", ");
        builder.append("emailConfirmationStatus:");
        if(this.emailConfirmationStatus == null) {
            builder.append("null");
        } else {
            builder.append(this.emailConfirmationStatus);
        }

        builder.append(", ");
        builder.append("accountMigrationPincodeType:");
        if(this.accountMigrationPincodeType == null) {
            builder.append("null");
        } else {
            builder.append(this.accountMigrationPincodeType);
        }

        builder.append(", ");
        builder.append("enforcedInputAccountMigrationPincode:");
        builder.append(this.enforcedInputAccountMigrationPincode);
        builder.append(", ");
        builder.append("securityCenterSettingsType:");
        if(this.securityCenterSettingsType == null) {
            builder.append("null");
        } else {
            builder.append(this.securityCenterSettingsType);
        }

        builder.append(", ");
        builder.append("preferenceLocale:");
        if(this.preferenceLocale == null) {
            builder.append("null");
        } else {
            builder.append(this.preferenceLocale);
        }

        builder.append(", ");
        builder.append("customModes:");
        if(this.customModes == null) {
            builder.append("null");
        } else {
            builder.append(this.customModes);
        }

        // Closes the parenthesis opened by the label.
        builder.append(")");
        return builder.toString();
    }

    /**
     * Java serialization hook that replaces default field serialization: the state is written as a
     * Thrift compact-protocol struct onto the ObjectOutputStream. A TException is rethrown as an
     * IOException with no message and no cause attached.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            this.write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException e) {
            throw new IOException();
        }
    }

    /**
     * Counterpart to writeObject, reading a compact-protocol struct back from the stream. The bit
     * vector is recreated first because Java deserialization of a Serializable class runs neither
     * its constructor nor its field initializers; without this the field would be null and the
     * first mark call in read would throw NullPointerException.
     */
    private void readObject(ObjectInputStream in) throws IOException {
        try {
            this.__isset_bit_vector = new BitSet(20);
            // Every other field still holds its Java default here, so a field absent from the
            // stream stays false, 0 or null and, for primitives, unmarked.
            this.read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException e) {
            throw new IOException();
        }
    }

    static {
        // An EnumMap keyed by SettingKey keeps entries in that enum's declaration order, not in
        // insertion order.
        Map metaDataMap = new EnumMap(SettingKey.class);
        // Requirement 3 is Thrift's DEFAULT requirement type, neither required nor optional, and
        // the value metadata repeats the wire type, here 2 for BOOL.
        metaDataMap.put(SettingKey.NOTIFICATION_ENABLE, new FieldMetaData("notificationEnable", (byte) 3, new FieldValueMetaData((byte) 2)));
        // The second argument records the typedef name Timestamp for this I64 field.
        metaDataMap.put(SettingKey.NOTIFICATION_MUTE_EXPIRATION, new FieldMetaData("notificationMuteExpiration", (byte) 3, new FieldValueMetaData((byte) 10, "Timestamp")));
        metaDataMap.put(SettingKey.NOTIFICATION_NEW_MESSAGE, new FieldMetaData("notificationNewMessage", (byte) 3, new FieldValueMetaData((byte) 2)));
        metaDataMap.put(SettingKey.NOTIFICATION_GROUP_INVITATION, new FieldMetaData("notificationGroupInvitation", (byte) 3, new FieldValueMetaData((byte) 2)));
        metaDataMap.put(SettingKey.NOTIFICATION_SHOW_MESSAGE, new FieldMetaData("notificationShowMessage", (byte) 3, new FieldValueMetaData((byte) 2)));
        metaDataMap.put(SettingKey.NOTIFICATION_INCOMING_CALL, new FieldMetaData("notificationIncomingCall", (byte) 3, new FieldValueMetaData((byte) 2)));
        // String fields are described with type 11, as in their descriptors.
        metaDataMap.put(SettingKey.NOTIFICATION_SOUND_MESSAGE, new FieldMetaData("notificationSoundMessage", (byte) 3, new FieldValueMetaData((byte) 11)));
        metaDataMap.put(SettingKey.NOTIFICATION_SOUND_GROUP, new FieldMetaData("notificationSoundGroup", (byte) 3, new FieldValueMetaData((byte) 11)));
        metaDataMap.put(SettingKey.NOTIFICATION_DISABLED_WITH_SUB, new FieldMetaData("notificationDisabledWithSub", (byte) 3, new FieldValueMetaData((byte) 2)));
        metaDataMap.put(SettingKey.NOTIFICATION_PAYMENT, new FieldMetaData("notificationPayment", (byte) 3, new FieldValueMetaData((byte) 2)));
        metaDataMap.put(SettingKey.PRIVACY_SYNC_CONTACTS, new FieldMetaData("privacySyncContacts", (byte) 3, new FieldValueMetaData((byte) 2)));
        metaDataMap.put(SettingKey.PRIVACY_SEARCH_BY_PHONE_NUMBER, new FieldMetaData("privacySearchByPhoneNumber", (byte) 3, new FieldValueMetaData((byte) 2)));
        metaDataMap.put(SettingKey.PRIVACY_SEARCH_BY_USERID, new FieldMetaData("privacySearchByUserid", (byte) 3, new FieldValueMetaData((byte) 2)));
        metaDataMap.put(SettingKey.PRIVACY_SEARCH_BY_EMAIL, new FieldMetaData("privacySearchByEmail", (byte) 3, new FieldValueMetaData((byte) 2)));
        metaDataMap.put(SettingKey.PRIVACY_ALLOW_SECONDARY_DEVICE_LOGIN, new FieldMetaData("privacyAllowSecondaryDeviceLogin", (byte) 3, new FieldValueMetaData((byte) 2)));
        metaDataMap.put(SettingKey.PRIVACY_PROFILE_IMAGE_POST_TO_MYHOME, new FieldMetaData("privacyProfileImagePostToMyhome", (byte) 3, new FieldValueMetaData((byte) 2)));
        metaDataMap.put(SettingKey.PRIVACY_RECEIVE_MESSAGES_FROM_NOT_FRIEND, new FieldMetaData("privacyReceiveMessagesFromNotFriend", (byte) 3, new FieldValueMetaData((byte) 2)));
        metaDataMap.put(SettingKey.PRIVACY_AGREE_USE_LINE_COIN_TO_PAID_CALL, new FieldMetaData("privacyAgreeUseLineCoinToPaidCall", (byte) 3, new FieldValueMetaData((byte) 2)));
        metaDataMap.put(SettingKey.PRIVACY_AGREE_USE_PAID_CALL, new FieldMetaData("privacyAgreeUsePaidCall", (byte) 3, new FieldValueMetaData((byte) 2)));
        metaDataMap.put(SettingKey.PRIVACY_ALLOW_FRIEND_REQUEST, new FieldMetaData("privacyAllowFriendRequest", (byte) 3, new FieldValueMetaData((byte) 2)));
        metaDataMap.put(SettingKey.CONTACT_MY_TICKET, new FieldMetaData("contactMyTicket", (byte) 3, new FieldValueMetaData((byte) 11)));
        // Enum fields are described with type 16, Thrift's ENUM, plus the enum class, while on the
        // wire they still travel as I32.
        metaDataMap.put(SettingKey.IDENTITY_PROVIDER, new FieldMetaData("identityProvider", (byte) 3, new EnumMetaData((byte) 16, (Class) IdentityProvider.class)));
        metaDataMap.put(SettingKey.IDENTITY_IDENTIFIER, new FieldMetaData("identityIdentifier", (byte) 3, new FieldValueMetaData((byte) 11)));
        // Map metadata nests the key and value descriptions: SnsPlatform enum keys and string
        // values, mirroring the TMap header write builds.
        metaDataMap.put(SettingKey.SNS_ACCOUNTS, new FieldMetaData("snsAccounts", (byte) 3, new MapMetaData((byte) 13, new EnumMetaData((byte) 16, (Class) SnsPlatform.class), new FieldValueMetaData((byte) 11))));
        metaDataMap.put(SettingKey.PHONE_REGISTRATION, new FieldMetaData("phoneRegistration", (byte) 3, new FieldValueMetaData((byte) 2)));
        metaDataMap.put(SettingKey.EMAIL_CONFIRMATION_STATUS, new FieldMetaData("emailConfirmationStatus", (byte) 3, new EnumMetaData((byte) 16, (Class) EmailConfirmationStatus.class)));
        metaDataMap.put(SettingKey.ACCOUNT_MIGRATION_PINCODE_TYPE, new FieldMetaData("accountMigrationPincodeType", (byte) 3, new EnumMetaData((byte) 16, (Class) EnforcementStatus.class)));
        metaDataMap.put(SettingKey.ENFORCED_INPUT_ACCOUNT_MIGRATION_PINCODE, new FieldMetaData("enforcedInputAccountMigrationPincode", (byte) 3, new FieldValueMetaData((byte) 2)));
        // Shares EnforcementStatus with accountMigrationPincodeType, as in read's decoding.
        metaDataMap.put(SettingKey.SECURITY_CENTER_SETTINGS_TYPE, new FieldMetaData("securityCenterSettingsType", (byte) 3, new EnumMetaData((byte) 16, (Class) EnforcementStatus.class)));
        metaDataMap.put(SettingKey.PREFERENCE_LOCALE, new FieldMetaData("preferenceLocale", (byte) 3, new FieldValueMetaData((byte) 11)));
        // Last entry; every one of the 31 fields has exactly one metadata entry.
        metaDataMap.put(SettingKey.CUSTOM_MODES, new FieldMetaData("customModes", (byte) 3, new MapMetaData((byte) 13, new EnumMetaData((byte) 16, (Class) CustomMode.class), new FieldValueMetaData((byte) 11))));
        // Wrapped unmodifiable, so code reaching it through the public field cannot add or replace
        // entries.
        FIELD_METADATA_MAP = Collections.unmodifiableMap(metaDataMap);
        // Registers the map in Thrift's global struct registry under Settings2.class; this happens
        // once, when the class is first initialized.
        FieldMetaData.addStructMetaDataMap((Class) Settings2.class, FIELD_METADATA_MAP);
    }
}
