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
 * The channels the user has allowed to use the account.
 */
public class ApprovedChannelList implements Serializable {

    private static final TStruct STRUCT_DESC = new TStruct("ApprovedChannelList");
    private static final TField CHANNELS_FIELD_DESC = new TField("channels", (byte) 15, (short) 1);

    public List channels;

    public ApprovedChannelList() {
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
                    if (field.type == 15) {
                        TList l = iprot.readListBegin();
                        channels = new ArrayList(l.size);
                        for (int i = 0; i < l.size; i++) {
                            ApprovedChannel elem = new ApprovedChannel();
                            elem.read(iprot);
                            channels.add(elem);
                        }
                        iprot.readListEnd();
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
        if (channels != null) {
            oprot.writeFieldBegin(CHANNELS_FIELD_DESC);
            oprot.writeListBegin(new TList((byte) 12, channels.size()));
            for (Object elem : channels) {
                ((ApprovedChannel) elem).write(oprot);
            }
            oprot.writeListEnd();
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }
}
