package unnamed;

import java.io.Serializable;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

/**
 * The scheme and revision of the word dictionary.
 */
public class DictionaryRevision implements Serializable {

    private static final TStruct STRUCT_DESC = new TStruct("DictionaryRevision");
    private static final TField SCHEME_FIELD_DESC = new TField("scheme", (byte) 11, (short) 1);
    private static final TField REVISION_FIELD_DESC = new TField("revision", (byte) 10, (short) 2);

    public String scheme;
    public long revision;

    public DictionaryRevision() {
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
                        scheme = iprot.readString();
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
        if (scheme != null) {
            oprot.writeFieldBegin(SCHEME_FIELD_DESC);
            oprot.writeString(scheme);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldBegin(REVISION_FIELD_DESC);
        oprot.writeI64(revision);
        oprot.writeFieldEnd();
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }
}
