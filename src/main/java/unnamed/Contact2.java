package unnamed;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.transport.TIOStreamTransport;

/**
 * A contact as the talk server describes it: who it is, how it stands with the account, how it is shown, and what it can do.
 */
public class Contact2 implements Serializable, Comparable<Contact2> {

    private static final TStruct STRUCT_DESC = new TStruct("Contact2");
    private static final TField MID_FIELD_DESC = new TField("mid", (byte) 11, (short) 1);
    private static final TField CREATED_TIME_FIELD_DESC = new TField("createdTime", (byte) 10, (short) 2);
    private static final TField TYPE_FIELD_DESC = new TField("type", (byte) 8, (short) 3);
    private static final TField STATUS_FIELD_DESC = new TField("status", (byte) 8, (short) 4);
    private static final TField RELATION_TYPE_FIELD_DESC = new TField("relationType", (byte) 8, (short) 5);
    private static final TField FRIENDSHIP_FIELD_DESC = new TField("friendship", (byte) 8, (short) 6);
    private static final TField DISPLAY_NAME_FIELD_DESC = new TField("displayName", (byte) 11, (short) 7);
    private static final TField SERVER_NAME_FIELD_DESC = new TField("serverName", (byte) 11, (short) 8);
    private static final TField CUSTOM_NAME_FIELD_DESC = new TField("customName", (byte) 11, (short) 9);
    private static final TField PICTURE_STATUS_FIELD_DESC = new TField("pictureStatus", (byte) 11, (short) 10);
    private static final TField PICTURE_PATH_FIELD_DESC = new TField("picturePath", (byte) 11, (short) 11);
    private static final TField STATUS_MESSAGE_FIELD_DESC = new TField("statusMessage", (byte) 11, (short) 12);
    private static final TField FAVORITE_FIELD_DESC = new TField("favorite", (byte) 10, (short) 13);
    private static final TField SETTINGS_FIELD_DESC = new TField("settings", (byte) 10, (short) 14);
    private static final TField ATTRIBUTES_FIELD_DESC = new TField("attributes", (byte) 8, (short) 15);
    private static final TField HIDDEN_FIELD_DESC = new TField("hidden", (byte) 2, (short) 16);
    private static final TField BUDDY_FIELD_DESC = new TField("buddy", (byte) 2, (short) 17);
    private static final TField MY_HOME_FIELD_DESC = new TField("myHome", (byte) 2, (short) 18);
    private static final TField VOICE_CALL_FIELD_DESC = new TField("voiceCall", (byte) 2, (short) 19);
    private static final TField VIDEO_CALL_FIELD_DESC = new TField("videoCall", (byte) 2, (short) 20);
    private static final TField REGISTERED_FIELD_DESC = new TField("registered", (byte) 2, (short) 21);
    private static final TField HAS_PROFILE_FIELD_DESC = new TField("hasProfile", (byte) 2, (short) 22);
    private static final TField MEMO_FIELD_DESC = new TField("memo", (byte) 11, (short) 23);
    private static final TField RINGTONE_FIELD_DESC = new TField("ringtone", (byte) 11, (short) 24);
    private static final TField PHOTO_URL_FIELD_DESC = new TField("photoUrl", (byte) 11, (short) 25);
    private static final TField PROFILE_ID_FIELD_DESC = new TField("profileId", (byte) 11, (short) 26);
    private static final TField REVISION_FIELD_DESC = new TField("revision", (byte) 8, (short) 27);
    private static final TField SORT_ORDER_FIELD_DESC = new TField("sortOrder", (byte) 8, (short) 28);
    private static final TField SORT_KEY_FIELD_DESC = new TField("sortKey", (byte) 11, (short) 29);
    private static final TField RECOMMEND_PARAMS_FIELD_DESC = new TField("recommendParams", (byte) 11, (short) 30);
    private static final TField CATEGORY_FIELD_DESC = new TField("category", (byte) 8, (short) 31);
    private static final TField NICKNAME_FIELD_DESC = new TField("nickname", (byte) 11, (short) 32);
    private static final TField AVATAR_URL_FIELD_DESC = new TField("avatarUrl", (byte) 11, (short) 33);
    private static final TField COVER_URL_FIELD_DESC = new TField("coverUrl", (byte) 11, (short) 34);
    private static final TField MID_LABEL_FIELD_DESC = new TField("midLabel", (byte) 11, (short) 35);

    public String mid;
    public long createdTime;
    public ContactType3 type;
    public ContactStatus status;
    public RegistrationType relationType;
    public FriendshipType friendship;
    public String displayName;
    public String serverName;
    public String customName;
    public String pictureStatus;
    public String picturePath;
    public String statusMessage;
    public long favorite;
    public long settings;
    public int attributes;
    public boolean hidden;
    public boolean buddy;
    public boolean myHome;
    public boolean voiceCall;
    public boolean videoCall;
    public boolean registered;
    public boolean hasProfile;
    public String memo;
    public String ringtone;
    public String photoUrl;
    public String profileId;
    public ContactRevision revision;
    public int sortOrder;
    public String sortKey;
    public String recommendParams;
    public int category;
    public String nickname;
    public String avatarUrl;
    public String coverUrl;
    public String midLabel;

    public Contact2() {
    }

    public void read(TProtocol protocol) throws TException {
        protocol.readStructBegin();
        while (true) {
            TField field = protocol.readFieldBegin();
            if (field.type == 0) {
                break;
            }
            switch (field.id) {
                case 1:
                    if (field.type == 11) {
                        mid = protocol.readString();
                    } else {
                        TProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 2:
                    if (field.type == 10) {
                        createdTime = protocol.readI64();
                    } else {
                        TProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 3:
                    if (field.type == 8) {
                        type = ContactType3.findByValue(protocol.readI32());
                    } else {
                        TProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 4:
                    if (field.type == 8) {
                        status = ContactStatus.findByValue(protocol.readI32());
                    } else {
                        TProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 5:
                    if (field.type == 8) {
                        relationType = RegistrationType.fromCode(protocol.readI32());
                    } else {
                        TProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 6:
                    if (field.type == 8) {
                        friendship = FriendshipType.findByValue(protocol.readI32());
                    } else {
                        TProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 7:
                    if (field.type == 11) {
                        displayName = protocol.readString();
                    } else {
                        TProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 8:
                    if (field.type == 11) {
                        serverName = protocol.readString();
                    } else {
                        TProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 9:
                    if (field.type == 11) {
                        customName = protocol.readString();
                    } else {
                        TProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 10:
                    if (field.type == 11) {
                        pictureStatus = protocol.readString();
                    } else {
                        TProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 11:
                    if (field.type == 11) {
                        picturePath = protocol.readString();
                    } else {
                        TProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 12:
                    if (field.type == 11) {
                        statusMessage = protocol.readString();
                    } else {
                        TProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 13:
                    if (field.type == 10) {
                        favorite = protocol.readI64();
                    } else {
                        TProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 14:
                    if (field.type == 10) {
                        settings = protocol.readI64();
                    } else {
                        TProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 15:
                    if (field.type == 8) {
                        attributes = protocol.readI32();
                    } else {
                        TProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 16:
                    if (field.type == 2) {
                        hidden = protocol.readBool();
                    } else {
                        TProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 17:
                    if (field.type == 2) {
                        buddy = protocol.readBool();
                    } else {
                        TProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 18:
                    if (field.type == 2) {
                        myHome = protocol.readBool();
                    } else {
                        TProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 19:
                    if (field.type == 2) {
                        voiceCall = protocol.readBool();
                    } else {
                        TProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 20:
                    if (field.type == 2) {
                        videoCall = protocol.readBool();
                    } else {
                        TProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 21:
                    if (field.type == 2) {
                        registered = protocol.readBool();
                    } else {
                        TProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 22:
                    if (field.type == 2) {
                        hasProfile = protocol.readBool();
                    } else {
                        TProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 23:
                    if (field.type == 11) {
                        memo = protocol.readString();
                    } else {
                        TProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 24:
                    if (field.type == 11) {
                        ringtone = protocol.readString();
                    } else {
                        TProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 25:
                    if (field.type == 11) {
                        photoUrl = protocol.readString();
                    } else {
                        TProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 26:
                    if (field.type == 11) {
                        profileId = protocol.readString();
                    } else {
                        TProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 27:
                    if (field.type == 8) {
                        revision = ContactRevision.fromCode(protocol.readI32());
                    } else {
                        TProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 28:
                    if (field.type == 8) {
                        sortOrder = protocol.readI32();
                    } else {
                        TProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 29:
                    if (field.type == 11) {
                        sortKey = protocol.readString();
                    } else {
                        TProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 30:
                    if (field.type == 11) {
                        recommendParams = protocol.readString();
                    } else {
                        TProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 31:
                    if (field.type == 8) {
                        category = protocol.readI32();
                    } else {
                        TProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 32:
                    if (field.type == 11) {
                        nickname = protocol.readString();
                    } else {
                        TProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 33:
                    if (field.type == 11) {
                        avatarUrl = protocol.readString();
                    } else {
                        TProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 34:
                    if (field.type == 11) {
                        coverUrl = protocol.readString();
                    } else {
                        TProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 35:
                    if (field.type == 11) {
                        midLabel = protocol.readString();
                    } else {
                        TProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                default:
                    TProtocolUtil.skip(protocol, field.type);
                    break;
            }
            protocol.readFieldEnd();
        }
        protocol.readStructEnd();
    }

    public void write(TProtocol protocol) throws TException {
        protocol.writeStructBegin(STRUCT_DESC);
        if (mid != null) {
            protocol.writeFieldBegin(MID_FIELD_DESC);
            protocol.writeString(mid);
            protocol.writeFieldEnd();
        }
        {
            protocol.writeFieldBegin(CREATED_TIME_FIELD_DESC);
            protocol.writeI64(createdTime);
            protocol.writeFieldEnd();
        }
        if (type != null) {
            protocol.writeFieldBegin(TYPE_FIELD_DESC);
            protocol.writeI32(type.getValue());
            protocol.writeFieldEnd();
        }
        if (status != null) {
            protocol.writeFieldBegin(STATUS_FIELD_DESC);
            protocol.writeI32(status.getValue());
            protocol.writeFieldEnd();
        }
        if (relationType != null) {
            protocol.writeFieldBegin(RELATION_TYPE_FIELD_DESC);
            protocol.writeI32(relationType.code);
            protocol.writeFieldEnd();
        }
        if (friendship != null) {
            protocol.writeFieldBegin(FRIENDSHIP_FIELD_DESC);
            protocol.writeI32(friendship.getValue());
            protocol.writeFieldEnd();
        }
        if (displayName != null) {
            protocol.writeFieldBegin(DISPLAY_NAME_FIELD_DESC);
            protocol.writeString(displayName);
            protocol.writeFieldEnd();
        }
        if (serverName != null) {
            protocol.writeFieldBegin(SERVER_NAME_FIELD_DESC);
            protocol.writeString(serverName);
            protocol.writeFieldEnd();
        }
        if (customName != null) {
            protocol.writeFieldBegin(CUSTOM_NAME_FIELD_DESC);
            protocol.writeString(customName);
            protocol.writeFieldEnd();
        }
        if (pictureStatus != null) {
            protocol.writeFieldBegin(PICTURE_STATUS_FIELD_DESC);
            protocol.writeString(pictureStatus);
            protocol.writeFieldEnd();
        }
        if (picturePath != null) {
            protocol.writeFieldBegin(PICTURE_PATH_FIELD_DESC);
            protocol.writeString(picturePath);
            protocol.writeFieldEnd();
        }
        if (statusMessage != null) {
            protocol.writeFieldBegin(STATUS_MESSAGE_FIELD_DESC);
            protocol.writeString(statusMessage);
            protocol.writeFieldEnd();
        }
        {
            protocol.writeFieldBegin(FAVORITE_FIELD_DESC);
            protocol.writeI64(favorite);
            protocol.writeFieldEnd();
        }
        {
            protocol.writeFieldBegin(SETTINGS_FIELD_DESC);
            protocol.writeI64(settings);
            protocol.writeFieldEnd();
        }
        {
            protocol.writeFieldBegin(ATTRIBUTES_FIELD_DESC);
            protocol.writeI32(attributes);
            protocol.writeFieldEnd();
        }
        {
            protocol.writeFieldBegin(HIDDEN_FIELD_DESC);
            protocol.writeBool(hidden);
            protocol.writeFieldEnd();
        }
        {
            protocol.writeFieldBegin(BUDDY_FIELD_DESC);
            protocol.writeBool(buddy);
            protocol.writeFieldEnd();
        }
        {
            protocol.writeFieldBegin(MY_HOME_FIELD_DESC);
            protocol.writeBool(myHome);
            protocol.writeFieldEnd();
        }
        {
            protocol.writeFieldBegin(VOICE_CALL_FIELD_DESC);
            protocol.writeBool(voiceCall);
            protocol.writeFieldEnd();
        }
        {
            protocol.writeFieldBegin(VIDEO_CALL_FIELD_DESC);
            protocol.writeBool(videoCall);
            protocol.writeFieldEnd();
        }
        {
            protocol.writeFieldBegin(REGISTERED_FIELD_DESC);
            protocol.writeBool(registered);
            protocol.writeFieldEnd();
        }
        {
            protocol.writeFieldBegin(HAS_PROFILE_FIELD_DESC);
            protocol.writeBool(hasProfile);
            protocol.writeFieldEnd();
        }
        if (memo != null) {
            protocol.writeFieldBegin(MEMO_FIELD_DESC);
            protocol.writeString(memo);
            protocol.writeFieldEnd();
        }
        if (ringtone != null) {
            protocol.writeFieldBegin(RINGTONE_FIELD_DESC);
            protocol.writeString(ringtone);
            protocol.writeFieldEnd();
        }
        if (photoUrl != null) {
            protocol.writeFieldBegin(PHOTO_URL_FIELD_DESC);
            protocol.writeString(photoUrl);
            protocol.writeFieldEnd();
        }
        if (profileId != null) {
            protocol.writeFieldBegin(PROFILE_ID_FIELD_DESC);
            protocol.writeString(profileId);
            protocol.writeFieldEnd();
        }
        if (revision != null) {
            protocol.writeFieldBegin(REVISION_FIELD_DESC);
            protocol.writeI32(revision.getValue());
            protocol.writeFieldEnd();
        }
        {
            protocol.writeFieldBegin(SORT_ORDER_FIELD_DESC);
            protocol.writeI32(sortOrder);
            protocol.writeFieldEnd();
        }
        if (sortKey != null) {
            protocol.writeFieldBegin(SORT_KEY_FIELD_DESC);
            protocol.writeString(sortKey);
            protocol.writeFieldEnd();
        }
        if (recommendParams != null) {
            protocol.writeFieldBegin(RECOMMEND_PARAMS_FIELD_DESC);
            protocol.writeString(recommendParams);
            protocol.writeFieldEnd();
        }
        {
            protocol.writeFieldBegin(CATEGORY_FIELD_DESC);
            protocol.writeI32(category);
            protocol.writeFieldEnd();
        }
        if (nickname != null) {
            protocol.writeFieldBegin(NICKNAME_FIELD_DESC);
            protocol.writeString(nickname);
            protocol.writeFieldEnd();
        }
        if (avatarUrl != null) {
            protocol.writeFieldBegin(AVATAR_URL_FIELD_DESC);
            protocol.writeString(avatarUrl);
            protocol.writeFieldEnd();
        }
        if (coverUrl != null) {
            protocol.writeFieldBegin(COVER_URL_FIELD_DESC);
            protocol.writeString(coverUrl);
            protocol.writeFieldEnd();
        }
        if (midLabel != null) {
            protocol.writeFieldBegin(MID_LABEL_FIELD_DESC);
            protocol.writeString(midLabel);
            protocol.writeFieldEnd();
        }
        protocol.writeFieldStop();
        protocol.writeStructEnd();
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Contact2)) {
            return false;
        }
        Contact2 other = (Contact2) obj;
        return java.util.Objects.equals(mid, other.mid)
                && createdTime == other.createdTime
                && java.util.Objects.equals(type, other.type)
                && java.util.Objects.equals(status, other.status)
                && java.util.Objects.equals(relationType, other.relationType)
                && java.util.Objects.equals(friendship, other.friendship)
                && java.util.Objects.equals(displayName, other.displayName)
                && java.util.Objects.equals(serverName, other.serverName)
                && java.util.Objects.equals(customName, other.customName)
                && java.util.Objects.equals(pictureStatus, other.pictureStatus)
                && java.util.Objects.equals(picturePath, other.picturePath)
                && java.util.Objects.equals(statusMessage, other.statusMessage)
                && favorite == other.favorite
                && settings == other.settings
                && attributes == other.attributes
                && hidden == other.hidden
                && buddy == other.buddy
                && myHome == other.myHome
                && voiceCall == other.voiceCall
                && videoCall == other.videoCall
                && registered == other.registered
                && hasProfile == other.hasProfile
                && java.util.Objects.equals(memo, other.memo)
                && java.util.Objects.equals(ringtone, other.ringtone)
                && java.util.Objects.equals(photoUrl, other.photoUrl)
                && java.util.Objects.equals(profileId, other.profileId)
                && java.util.Objects.equals(revision, other.revision)
                && sortOrder == other.sortOrder
                && java.util.Objects.equals(sortKey, other.sortKey)
                && java.util.Objects.equals(recommendParams, other.recommendParams)
                && category == other.category
                && java.util.Objects.equals(nickname, other.nickname)
                && java.util.Objects.equals(avatarUrl, other.avatarUrl)
                && java.util.Objects.equals(coverUrl, other.coverUrl)
                && java.util.Objects.equals(midLabel, other.midLabel);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(mid, createdTime, type, status, relationType, friendship, displayName, serverName, customName, pictureStatus, picturePath, statusMessage, favorite, settings, attributes, hidden, buddy, myHome, voiceCall, videoCall, registered, hasProfile, memo, ringtone, photoUrl, profileId, revision, sortOrder, sortKey, recommendParams, category, nickname, avatarUrl, coverUrl, midLabel);
    }

    /** Orders field by field, a missing value first. */
    @Override
    public int compareTo(Contact2 other) {
        int c;
        c = compareValues(mid, other.mid);
        if (c != 0) {
            return c;
        }
        c = Long.compare(createdTime, other.createdTime);
        if (c != 0) {
            return c;
        }
        c = compareValues(type, other.type);
        if (c != 0) {
            return c;
        }
        c = compareValues(status, other.status);
        if (c != 0) {
            return c;
        }
        c = compareValues(relationType, other.relationType);
        if (c != 0) {
            return c;
        }
        c = compareValues(friendship, other.friendship);
        if (c != 0) {
            return c;
        }
        c = compareValues(displayName, other.displayName);
        if (c != 0) {
            return c;
        }
        c = compareValues(serverName, other.serverName);
        if (c != 0) {
            return c;
        }
        c = compareValues(customName, other.customName);
        if (c != 0) {
            return c;
        }
        c = compareValues(pictureStatus, other.pictureStatus);
        if (c != 0) {
            return c;
        }
        c = compareValues(picturePath, other.picturePath);
        if (c != 0) {
            return c;
        }
        c = compareValues(statusMessage, other.statusMessage);
        if (c != 0) {
            return c;
        }
        c = Long.compare(favorite, other.favorite);
        if (c != 0) {
            return c;
        }
        c = Long.compare(settings, other.settings);
        if (c != 0) {
            return c;
        }
        c = Integer.compare(attributes, other.attributes);
        if (c != 0) {
            return c;
        }
        c = Boolean.compare(hidden, other.hidden);
        if (c != 0) {
            return c;
        }
        c = Boolean.compare(buddy, other.buddy);
        if (c != 0) {
            return c;
        }
        c = Boolean.compare(myHome, other.myHome);
        if (c != 0) {
            return c;
        }
        c = Boolean.compare(voiceCall, other.voiceCall);
        if (c != 0) {
            return c;
        }
        c = Boolean.compare(videoCall, other.videoCall);
        if (c != 0) {
            return c;
        }
        c = Boolean.compare(registered, other.registered);
        if (c != 0) {
            return c;
        }
        c = Boolean.compare(hasProfile, other.hasProfile);
        if (c != 0) {
            return c;
        }
        c = compareValues(memo, other.memo);
        if (c != 0) {
            return c;
        }
        c = compareValues(ringtone, other.ringtone);
        if (c != 0) {
            return c;
        }
        c = compareValues(photoUrl, other.photoUrl);
        if (c != 0) {
            return c;
        }
        c = compareValues(profileId, other.profileId);
        if (c != 0) {
            return c;
        }
        c = compareValues(revision, other.revision);
        if (c != 0) {
            return c;
        }
        c = Integer.compare(sortOrder, other.sortOrder);
        if (c != 0) {
            return c;
        }
        c = compareValues(sortKey, other.sortKey);
        if (c != 0) {
            return c;
        }
        c = compareValues(recommendParams, other.recommendParams);
        if (c != 0) {
            return c;
        }
        c = Integer.compare(category, other.category);
        if (c != 0) {
            return c;
        }
        c = compareValues(nickname, other.nickname);
        if (c != 0) {
            return c;
        }
        c = compareValues(avatarUrl, other.avatarUrl);
        if (c != 0) {
            return c;
        }
        c = compareValues(coverUrl, other.coverUrl);
        if (c != 0) {
            return c;
        }
        c = compareValues(midLabel, other.midLabel);
        if (c != 0) {
            return c;
        }
        return 0;
    }

    @SuppressWarnings("unchecked")
    private static int compareValues(Comparable a, Comparable b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        return a.compareTo(b);
    }

    @Override
    public String toString() {
        return "Contact2(" + "mid:" + mid + ", " + "createdTime:" + createdTime + ", " + "type:" + type + ", " + "status:" + status + ", " + "relationType:" + relationType + ", " + "friendship:" + friendship + ", " + "displayName:" + displayName + ", " + "serverName:" + serverName + ", " + "customName:" + customName + ", " + "pictureStatus:" + pictureStatus + ", " + "picturePath:" + picturePath + ", " + "statusMessage:" + statusMessage + ", " + "favorite:" + favorite + ", " + "settings:" + settings + ", " + "attributes:" + attributes + ", " + "hidden:" + hidden + ", " + "buddy:" + buddy + ", " + "myHome:" + myHome + ", " + "voiceCall:" + voiceCall + ", " + "videoCall:" + videoCall + ", " + "registered:" + registered + ", " + "hasProfile:" + hasProfile + ", " + "memo:" + memo + ", " + "ringtone:" + ringtone + ", " + "photoUrl:" + photoUrl + ", " + "profileId:" + profileId + ", " + "revision:" + revision + ", " + "sortOrder:" + sortOrder + ", " + "sortKey:" + sortKey + ", " + "recommendParams:" + recommendParams + ", " + "category:" + category + ", " + "nickname:" + nickname + ", " + "avatarUrl:" + avatarUrl + ", " + "coverUrl:" + coverUrl + ", " + "midLabel:" + midLabel + ")";
    }

    /**
     * Fills what a contact built from a recommendation lacks: the shown name from its nickname, the
     * picture from its avatar, and that it is an official account (both callers build one for the
     * simple profile dialog, which then loads its details; an add there waits for them).
     */
    public final void prepare() {
        buddy = true;
        if (displayName == null || displayName.length() == 0) {
            displayName = nickname;
        }
        if (picturePath == null || picturePath.length() == 0) {
            picturePath = avatarUrl;
        }
    }

    /** Drops what the account set for this contact: favourite, own name and settings. */
    public final void reset() {
        favorite = 0L;
        customName = null;
        settings = 0L;
        hidden = false;
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    private void readObject(ObjectInputStream in) throws IOException {
        try {
            read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }
}
