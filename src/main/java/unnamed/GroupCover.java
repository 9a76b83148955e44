package unnamed;

import java.io.Serializable;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

/**
 * The cover picture of a group's home, full size and as a thumbnail.
 */
public class GroupCover implements Serializable {

    private static final TStruct STRUCT_DESC = new TStruct("GroupCover");
    private static final TField COVER_URL_FIELD_DESC = new TField("coverUrl", (byte) 11, (short) 1);
    private static final TField COVER_THUMBNAIL_URL_FIELD_DESC = new TField("coverThumbnailUrl", (byte) 11, (short) 2);

    public String coverUrl;
    public String coverThumbnailUrl;

    public GroupCover() {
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
                        coverUrl = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 2:
                    if (field.type == 11) {
                        coverThumbnailUrl = iprot.readString();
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
        if (coverUrl != null) {
            oprot.writeFieldBegin(COVER_URL_FIELD_DESC);
            oprot.writeString(coverUrl);
            oprot.writeFieldEnd();
        }
        if (coverThumbnailUrl != null) {
            oprot.writeFieldBegin(COVER_THUMBNAIL_URL_FIELD_DESC);
            oprot.writeString(coverThumbnailUrl);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }
}
