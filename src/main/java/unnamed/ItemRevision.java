package unnamed;

import java.io.Serializable;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

/**
 * The revision of the sticker item dictionary: which dictionary, its checksum and its revision.
 */
public class ItemRevision implements Serializable, Comparable {

    private static final TStruct STRUCT_DESC = new TStruct("ItemRevision");
    private static final TField CHECKSUM_FIELD_DESC = new TField("checksum", (byte) 11, (short) 1);
    private static final TField REVISION_FIELD_DESC = new TField("revision", (byte) 10, (short) 2);
    private static final TField DICTIONARY_ID_FIELD_DESC = new TField("dictionaryId", (byte) 11, (short) 3);

    public String checksum;
    public long revision;
    public String dictionaryId;

    public ItemRevision() {
    }

    /** Field by field in id order, as the other structs compare; an unset string sorts first. */
    @Override
    public int compareTo(Object obj) {
        ItemRevision other = (ItemRevision) obj;
        int i = compareNullable(checksum, other.checksum);
        if (i != 0) {
            return i;
        }
        i = ComparisonUtils.compareLongs(revision, other.revision);
        if (i != 0) {
            return i;
        }
        return compareNullable(dictionaryId, other.dictionaryId);
    }

    private static int compareNullable(String lhs, String rhs) {
        if (lhs == null || rhs == null) {
            return Boolean.valueOf(lhs != null).compareTo(Boolean.valueOf(rhs != null));
        }
        return ComparisonUtils.compareStrings(lhs, rhs);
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
                        checksum = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 2:
                    if (field.type == 10) {
                        revision = iprot.readI64();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 3:
                    if (field.type == 11) {
                        dictionaryId = iprot.readString();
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
        if (checksum != null) {
            oprot.writeFieldBegin(CHECKSUM_FIELD_DESC);
            oprot.writeString(checksum);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldBegin(REVISION_FIELD_DESC);
        oprot.writeI64(revision);
        oprot.writeFieldEnd();
        if (dictionaryId != null) {
            oprot.writeFieldBegin(DICTIONARY_ID_FIELD_DESC);
            oprot.writeString(dictionaryId);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }
}
