package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

/**
 * A group as the talk server describes it: its id, name and picture, who created it, its members
 * and invitees, whether joining by ticket is blocked, the home cover, and the account's own
 * settings for it (when it joined, notifications, muting, memo, preferences).
 */
public class Group implements Serializable {

    private static final TStruct STRUCT_DESC = new TStruct("Group");
    private static final TField ID_FIELD_DESC = new TField("id", (byte) 11, (short) 1);
    private static final TField CREATED_TIME_FIELD_DESC = new TField("createdTime", (byte) 10, (short) 2);
    private static final TField NAME_FIELD_DESC = new TField("name", (byte) 11, (short) 10);
    private static final TField PICTURE_STATUS_FIELD_DESC = new TField("pictureStatus", (byte) 11, (short) 11);
    private static final TField PICTURE_PATH_FIELD_DESC = new TField("picturePath", (byte) 11, (short) 12);
    private static final TField PICTURE_URL_FIELD_DESC = new TField("pictureUrl", (byte) 11, (short) 13);
    private static final TField PREVENT_JOIN_BY_TICKET_FIELD_DESC = new TField("preventJoinByTicket", (byte) 2, (short) 14);
    private static final TField PREFERENCE_FIELD_DESC = new TField("preference", (byte) 12, (short) 15);
    private static final TField RESTRICTED_FIELD_DESC = new TField("restricted", (byte) 2, (short) 16);
    private static final TField LOCATION_FIELD_DESC = new TField("location", (byte) 12, (short) 17);
    private static final TField MEMBERS_FIELD_DESC = new TField("members", (byte) 15, (short) 20);
    private static final TField CREATOR_FIELD_DESC = new TField("creator", (byte) 12, (short) 21);
    private static final TField INVITEES_FIELD_DESC = new TField("invitees", (byte) 15, (short) 22);
    private static final TField JOIN_TIME_FIELD_DESC = new TField("joinTime", (byte) 10, (short) 30);
    private static final TField NOTIFY_FIELD_DESC = new TField("notify", (byte) 2, (short) 31);
    private static final TField MUTED_FIELD_DESC = new TField("muted", (byte) 2, (short) 32);
    private static final TField MEMO_FIELD_DESC = new TField("memo", (byte) 11, (short) 33);

    public String id;
    public long createdTime;
    public String name;
    public String pictureStatus;
    public String picturePath;
    public String pictureUrl;
    public boolean preventJoinByTicket;
    public GroupPreference preference;
    public boolean restricted;
    public GroupCover location;
    public List members;
    public Contact2 creator;
    public List invitees;
    public long joinTime;
    public boolean notify;
    public boolean muted;
    public String memo;

    public Group() {
    }

    public void read(TProtocol iprot) throws TException {
        iprot.readStructBegin();
        while (true) {
            TField field = iprot.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            switch (field.id) {
                case 1:
                    if (field.type == 11) {
                        id = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 2:
                    if (field.type == 10) {
                        createdTime = iprot.readI64();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 10:
                    if (field.type == 11) {
                        name = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 11:
                    if (field.type == 11) {
                        pictureStatus = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 12:
                    if (field.type == 11) {
                        picturePath = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 13:
                    if (field.type == 11) {
                        pictureUrl = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 14:
                    if (field.type == 2) {
                        preventJoinByTicket = iprot.readBool();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 15:
                    if (field.type == 12) {
                        preference = new GroupPreference();
                        preference.read(iprot);
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 16:
                    if (field.type == 2) {
                        restricted = iprot.readBool();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 17:
                    if (field.type == 12) {
                        location = new GroupCover();
                        location.read(iprot);
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 20:
                    if (field.type == 15) {
                        TList l = iprot.readListBegin();
                        members = new ArrayList(l.size);
                        for (int i = 0; i < l.size; i++) {
                            Contact2 elem = new Contact2();
                            elem.read(iprot);
                            members.add(elem);
                        }
                        iprot.readListEnd();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 21:
                    if (field.type == 12) {
                        creator = new Contact2();
                        creator.read(iprot);
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 22:
                    if (field.type == 15) {
                        TList l = iprot.readListBegin();
                        invitees = new ArrayList(l.size);
                        for (int i = 0; i < l.size; i++) {
                            Contact2 elem = new Contact2();
                            elem.read(iprot);
                            invitees.add(elem);
                        }
                        iprot.readListEnd();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 30:
                    if (field.type == 10) {
                        joinTime = iprot.readI64();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 31:
                    if (field.type == 2) {
                        notify = iprot.readBool();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 32:
                    if (field.type == 2) {
                        muted = iprot.readBool();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 33:
                    if (field.type == 11) {
                        memo = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                default:
                    TProtocolUtil.skip(iprot, field.type);
            }
            iprot.readFieldEnd();
        }
        iprot.readStructEnd();
    }

    /** Fields that hold null are left out. */
    public void write(TProtocol oprot) throws TException {
        oprot.writeStructBegin(STRUCT_DESC);
        if (id != null) {
            oprot.writeFieldBegin(ID_FIELD_DESC);
            oprot.writeString(id);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldBegin(CREATED_TIME_FIELD_DESC);
        oprot.writeI64(createdTime);
        oprot.writeFieldEnd();
        if (name != null) {
            oprot.writeFieldBegin(NAME_FIELD_DESC);
            oprot.writeString(name);
            oprot.writeFieldEnd();
        }
        if (pictureStatus != null) {
            oprot.writeFieldBegin(PICTURE_STATUS_FIELD_DESC);
            oprot.writeString(pictureStatus);
            oprot.writeFieldEnd();
        }
        if (picturePath != null) {
            oprot.writeFieldBegin(PICTURE_PATH_FIELD_DESC);
            oprot.writeString(picturePath);
            oprot.writeFieldEnd();
        }
        if (pictureUrl != null) {
            oprot.writeFieldBegin(PICTURE_URL_FIELD_DESC);
            oprot.writeString(pictureUrl);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldBegin(PREVENT_JOIN_BY_TICKET_FIELD_DESC);
        oprot.writeBool(preventJoinByTicket);
        oprot.writeFieldEnd();
        if (preference != null) {
            oprot.writeFieldBegin(PREFERENCE_FIELD_DESC);
            preference.write(oprot);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldBegin(RESTRICTED_FIELD_DESC);
        oprot.writeBool(restricted);
        oprot.writeFieldEnd();
        if (location != null) {
            oprot.writeFieldBegin(LOCATION_FIELD_DESC);
            location.write(oprot);
            oprot.writeFieldEnd();
        }
        if (members != null) {
            oprot.writeFieldBegin(MEMBERS_FIELD_DESC);
            oprot.writeListBegin(new TList((byte) 12, members.size()));
            for (Object elem : members) {
                ((Contact2) elem).write(oprot);
            }
            oprot.writeListEnd();
            oprot.writeFieldEnd();
        }
        if (creator != null) {
            oprot.writeFieldBegin(CREATOR_FIELD_DESC);
            creator.write(oprot);
            oprot.writeFieldEnd();
        }
        if (invitees != null) {
            oprot.writeFieldBegin(INVITEES_FIELD_DESC);
            oprot.writeListBegin(new TList((byte) 12, invitees.size()));
            for (Object elem : invitees) {
                ((Contact2) elem).write(oprot);
            }
            oprot.writeListEnd();
            oprot.writeFieldEnd();
        }
        oprot.writeFieldBegin(JOIN_TIME_FIELD_DESC);
        oprot.writeI64(joinTime);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(NOTIFY_FIELD_DESC);
        oprot.writeBool(notify);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(MUTED_FIELD_DESC);
        oprot.writeBool(muted);
        oprot.writeFieldEnd();
        if (memo != null) {
            oprot.writeFieldBegin(MEMO_FIELD_DESC);
            oprot.writeString(memo);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }
}
