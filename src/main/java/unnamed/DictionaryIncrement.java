package unnamed;

import java.io.Serializable;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

/**
 * The server's answer for one tag dictionary: whether it can be updated, its checksum and
 * revision, and the new data when it fits.
 */
public class DictionaryIncrement implements Serializable {

    private static final TStruct STRUCT_DESC = new TStruct("DictionaryIncrement");
    private static final TField NAME_FIELD_DESC = new TField("name", (byte) 11, (short) 1);
    private static final TField CODE_FIELD_DESC = new TField("code", (byte) 8, (short) 2);
    private static final TField CHECKSUM_FIELD_DESC = new TField("checksum", (byte) 11, (short) 3);
    private static final TField REVISION_FIELD_DESC = new TField("revision", (byte) 10, (short) 4);
    private static final TField EXTRA_FIELD_DESC = new TField("extra", (byte) 11, (short) 5);

    public String name;
    public ResultCode code;
    public String checksum;
    public long revision;
    public byte[] extra;

    public DictionaryIncrement() {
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
                        name = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 2:
                    if (field.type == 8) {
                        code = ResultCode.findByValue(iprot.readI32());
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 3:
                    if (field.type == 11) {
                        checksum = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 4:
                    if (field.type == 10) {
                        revision = iprot.readI64();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 5:
                    if (field.type == 11) {
                        extra = org.apache.thrift.TBaseHelper.byteBufferToByteArray(iprot.readBinary());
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
        if (name != null) {
            oprot.writeFieldBegin(NAME_FIELD_DESC);
            oprot.writeString(name);
            oprot.writeFieldEnd();
        }
        if (code != null) {
            oprot.writeFieldBegin(CODE_FIELD_DESC);
            oprot.writeI32(code.getValue());
            oprot.writeFieldEnd();
        }
        if (checksum != null) {
            oprot.writeFieldBegin(CHECKSUM_FIELD_DESC);
            oprot.writeString(checksum);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldBegin(REVISION_FIELD_DESC);
        oprot.writeI64(revision);
        oprot.writeFieldEnd();
        if (extra != null) {
            oprot.writeFieldBegin(EXTRA_FIELD_DESC);
            oprot.writeBinary(java.nio.ByteBuffer.wrap(extra));
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }
}
