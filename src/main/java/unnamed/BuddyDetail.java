package unnamed;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TSet;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.transport.TIOStreamTransport;

/**
 * An official account's details from the buddy service: its mid, type, category, icon type and whether it is on air,
 * how it shows in the friend list, its size, whether it may be added and needs a channel agreement first, and
 * what a chat with it offers (content types, a free call number, a rich menu).
 */
public class BuddyDetail implements Serializable, Comparable<BuddyDetail> {

    private static final TStruct STRUCT_DESC = new TStruct("BuddyDetail");
    private static final TField MID_FIELD_DESC = new TField("mid", (byte) 11, (short) 1);
    private static final TField TYPE_FIELD_DESC = new TField("type", (byte) 8, (short) 2);
    private static final TField BUDDY_CATEGORY_FIELD_DESC = new TField("buddyCategory", (byte) 8, (short) 3);
    private static final TField BUDDY_ICON_TYPE_FIELD_DESC = new TField("buddyIconType", (byte) 8, (short) 4);
    private static final TField ON_AIR_FIELD_DESC = new TField("onAir", (byte) 2, (short) 5);
    private static final TField HIDDEN_FIELD_DESC = new TField("hidden", (byte) 2, (short) 6);
    private static final TField SORT_ORDER_FIELD_DESC = new TField("sortOrder", (byte) 8, (short) 7);
    private static final TField BUDDY_NUM_FIELD_DESC = new TField("buddyNum", (byte) 10, (short) 8);
    private static final TField MEMBER_COUNT_FIELD_DESC = new TField("memberCount", (byte) 10, (short) 9);
    private static final TField BUSINESS_ACCOUNT_FIELD_DESC = new TField("businessAccount", (byte) 2, (short) 10);
    private static final TField ADDABLE_FIELD_DESC = new TField("addable", (byte) 2, (short) 11);
    private static final TField REQUIRES_AGREEMENT_FIELD_DESC = new TField("requiresAgreement", (byte) 2, (short) 12);
    private static final TField CHANNEL_ID_FIELD_DESC = new TField("channelId", (byte) 11, (short) 13);
    private static final TField FREE_PHONE_CALLABLE_FIELD_DESC = new TField("freePhoneCallable", (byte) 2, (short) 14);
    private static final TField PHONE_NUMBER_TO_DIAL_FIELD_DESC = new TField("phoneNumberToDial", (byte) 11, (short) 15);
    private static final TField SHOW_RICH_MENU_FIELD_DESC = new TField("showRichMenu", (byte) 2, (short) 16);
    private static final TField RICH_MENU_REVISION_FIELD_DESC = new TField("richMenuRevision", (byte) 10, (short) 17);
    private static final TField CONTENT_TYPES_FIELD_DESC = new TField("contentTypes", (byte) 14, (short) 18);

    public String mid;
    public int type;
    public int buddyCategory;
    public int buddyIconType;
    public boolean onAir;
    public boolean hidden;
    public int sortOrder;
    public long buddyNum;
    public long memberCount;
    public boolean businessAccount;
    public boolean addable;
    public boolean requiresAgreement;
    public String channelId;
    public boolean freePhoneCallable;
    public String phoneNumberToDial;
    public boolean showRichMenu;
    public long richMenuRevision;
    /** The content types a chat with the account accepts. */
    public Set contentTypes = new HashSet();

    public BuddyDetail() {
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
                    if (field.type == 8) {
                        type = protocol.readI32();
                    } else {
                        TProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 3:
                    if (field.type == 8) {
                        buddyCategory = protocol.readI32();
                    } else {
                        TProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 4:
                    if (field.type == 8) {
                        buddyIconType = protocol.readI32();
                    } else {
                        TProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 5:
                    if (field.type == 2) {
                        onAir = protocol.readBool();
                    } else {
                        TProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 6:
                    if (field.type == 2) {
                        hidden = protocol.readBool();
                    } else {
                        TProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 7:
                    if (field.type == 8) {
                        sortOrder = protocol.readI32();
                    } else {
                        TProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 8:
                    if (field.type == 10) {
                        buddyNum = protocol.readI64();
                    } else {
                        TProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 9:
                    if (field.type == 10) {
                        memberCount = protocol.readI64();
                    } else {
                        TProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 10:
                    if (field.type == 2) {
                        businessAccount = protocol.readBool();
                    } else {
                        TProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 11:
                    if (field.type == 2) {
                        addable = protocol.readBool();
                    } else {
                        TProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 12:
                    if (field.type == 2) {
                        requiresAgreement = protocol.readBool();
                    } else {
                        TProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 13:
                    if (field.type == 11) {
                        channelId = protocol.readString();
                    } else {
                        TProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 14:
                    if (field.type == 2) {
                        freePhoneCallable = protocol.readBool();
                    } else {
                        TProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 15:
                    if (field.type == 11) {
                        phoneNumberToDial = protocol.readString();
                    } else {
                        TProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 16:
                    if (field.type == 2) {
                        showRichMenu = protocol.readBool();
                    } else {
                        TProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 17:
                    if (field.type == 10) {
                        richMenuRevision = protocol.readI64();
                    } else {
                        TProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 18:
                    if (field.type == 14) {
                        TSet set = protocol.readSetBegin();
                        contentTypes = new HashSet(set.size);
                        for (int i = 0; i < set.size; i++) {
                            contentTypes.add(ContentType.fromValue(protocol.readI32()));
                        }
                        protocol.readSetEnd();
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
            protocol.writeFieldBegin(TYPE_FIELD_DESC);
            protocol.writeI32(type);
            protocol.writeFieldEnd();
        }
        {
            protocol.writeFieldBegin(BUDDY_CATEGORY_FIELD_DESC);
            protocol.writeI32(buddyCategory);
            protocol.writeFieldEnd();
        }
        {
            protocol.writeFieldBegin(BUDDY_ICON_TYPE_FIELD_DESC);
            protocol.writeI32(buddyIconType);
            protocol.writeFieldEnd();
        }
        {
            protocol.writeFieldBegin(ON_AIR_FIELD_DESC);
            protocol.writeBool(onAir);
            protocol.writeFieldEnd();
        }
        {
            protocol.writeFieldBegin(HIDDEN_FIELD_DESC);
            protocol.writeBool(hidden);
            protocol.writeFieldEnd();
        }
        {
            protocol.writeFieldBegin(SORT_ORDER_FIELD_DESC);
            protocol.writeI32(sortOrder);
            protocol.writeFieldEnd();
        }
        {
            protocol.writeFieldBegin(BUDDY_NUM_FIELD_DESC);
            protocol.writeI64(buddyNum);
            protocol.writeFieldEnd();
        }
        {
            protocol.writeFieldBegin(MEMBER_COUNT_FIELD_DESC);
            protocol.writeI64(memberCount);
            protocol.writeFieldEnd();
        }
        {
            protocol.writeFieldBegin(BUSINESS_ACCOUNT_FIELD_DESC);
            protocol.writeBool(businessAccount);
            protocol.writeFieldEnd();
        }
        {
            protocol.writeFieldBegin(ADDABLE_FIELD_DESC);
            protocol.writeBool(addable);
            protocol.writeFieldEnd();
        }
        {
            protocol.writeFieldBegin(REQUIRES_AGREEMENT_FIELD_DESC);
            protocol.writeBool(requiresAgreement);
            protocol.writeFieldEnd();
        }
        if (channelId != null) {
            protocol.writeFieldBegin(CHANNEL_ID_FIELD_DESC);
            protocol.writeString(channelId);
            protocol.writeFieldEnd();
        }
        {
            protocol.writeFieldBegin(FREE_PHONE_CALLABLE_FIELD_DESC);
            protocol.writeBool(freePhoneCallable);
            protocol.writeFieldEnd();
        }
        if (phoneNumberToDial != null) {
            protocol.writeFieldBegin(PHONE_NUMBER_TO_DIAL_FIELD_DESC);
            protocol.writeString(phoneNumberToDial);
            protocol.writeFieldEnd();
        }
        {
            protocol.writeFieldBegin(SHOW_RICH_MENU_FIELD_DESC);
            protocol.writeBool(showRichMenu);
            protocol.writeFieldEnd();
        }
        {
            protocol.writeFieldBegin(RICH_MENU_REVISION_FIELD_DESC);
            protocol.writeI64(richMenuRevision);
            protocol.writeFieldEnd();
        }
        if (contentTypes != null) {
            protocol.writeFieldBegin(CONTENT_TYPES_FIELD_DESC);
            protocol.writeSetBegin(new TSet((byte) 8, contentTypes.size()));
            for (Object contentType : contentTypes) {
                protocol.writeI32(((ContentType) contentType).getValue());
            }
            protocol.writeSetEnd();
            protocol.writeFieldEnd();
        }
        protocol.writeFieldStop();
        protocol.writeStructEnd();
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof BuddyDetail)) {
            return false;
        }
        BuddyDetail other = (BuddyDetail) obj;
        return java.util.Objects.equals(mid, other.mid)
                && type == other.type
                && buddyCategory == other.buddyCategory
                && buddyIconType == other.buddyIconType
                && onAir == other.onAir;
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(mid, type, buddyCategory, buddyIconType, onAir);
    }

    /** Orders field by field, a missing value first. */
    @Override
    public int compareTo(BuddyDetail other) {
        int c;
        c = compareValues(mid, other.mid);
        if (c != 0) {
            return c;
        }
        c = Integer.compare(type, other.type);
        if (c != 0) {
            return c;
        }
        c = Integer.compare(buddyCategory, other.buddyCategory);
        if (c != 0) {
            return c;
        }
        c = Integer.compare(buddyIconType, other.buddyIconType);
        if (c != 0) {
            return c;
        }
        c = Boolean.compare(onAir, other.onAir);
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
        return "BuddyDetail(" + "mid:" + mid + ", " + "type:" + type + ", " + "buddyCategory:" + buddyCategory + ", " + "buddyIconType:" + buddyIconType + ", " + "onAir:" + onAir + ")";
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
