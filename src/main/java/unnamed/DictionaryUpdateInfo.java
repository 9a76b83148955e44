package unnamed;

import java.io.Serializable;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

/**
 * The revision of one tag dictionary, as the client reports it and the server lists updates.
 */
public class DictionaryUpdateInfo implements Serializable {

    private static final TStruct STRUCT_DESC = new TStruct("DictionaryUpdateInfo");
    private static final TField NAME_FIELD_DESC = new TField("name", (byte) 11, (short) 1);
    private static final TField CHECKSUM_FIELD_DESC = new TField("checksum", (byte) 11, (short) 2);
    private static final TField REVISION_FIELD_DESC = new TField("revision", (byte) 10, (short) 3);
    private static final TField DICTIONARY_KEY_FIELD_DESC = new TField("dictionaryKey", (byte) 11, (short) 4);
    private static final TField LANG_FIELD_DESC = new TField("lang", (byte) 11, (short) 5);
    private static final TField SERIAL_FIELD_DESC = new TField("serial", (byte) 10, (short) 6);

    public String name;
    public String checksum;
    public long revision;
    /** The dictionary's key in an update list. */
    public String dictionaryKey;
    /** The language of the update. */
    public String lang;
    /** The serial of the update. */
    public long serial;

    public DictionaryUpdateInfo() {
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
                    if (field.type == 11) {
                        checksum = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 3:
                    if (field.type == 10) {
                        revision = iprot.readI64();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 4:
                    if (field.type == 11) {
                        dictionaryKey = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 5:
                    if (field.type == 11) {
                        lang = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 6:
                    if (field.type == 10) {
                        serial = iprot.readI64();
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
        if (checksum != null) {
            oprot.writeFieldBegin(CHECKSUM_FIELD_DESC);
            oprot.writeString(checksum);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldBegin(REVISION_FIELD_DESC);
        oprot.writeI64(revision);
        oprot.writeFieldEnd();
        if (dictionaryKey != null) {
            oprot.writeFieldBegin(DICTIONARY_KEY_FIELD_DESC);
            oprot.writeString(dictionaryKey);
            oprot.writeFieldEnd();
        }
        if (lang != null) {
            oprot.writeFieldBegin(LANG_FIELD_DESC);
            oprot.writeString(lang);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldBegin(SERIAL_FIELD_DESC);
        oprot.writeI64(serial);
        oprot.writeFieldEnd();
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }
}
