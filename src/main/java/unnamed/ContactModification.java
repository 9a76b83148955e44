package unnamed;

import java.io.Serializable;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

/**
 * One change of an SNS friend list sent to the server: added, changed or removed, and the friend.
 */
public class ContactModification implements Serializable {

    private static final TStruct STRUCT_DESC = new TStruct("ContactModification");
    private static final TField TYPE_FIELD_DESC = new TField("type", (byte) 8, (short) 1);
    private static final TField SNS_FRIEND_FIELD_DESC = new TField("snsFriend", (byte) 12, (short) 2);

    public ModificationType type;
    public SnsFriend snsFriend;

    public ContactModification() {
    }

    public ContactModification(ModificationType type, SnsFriend snsFriend) {
        this.type = type;
        this.snsFriend = snsFriend;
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
                    if (field.type == 8) {
                        type = ModificationType.findByValue(iprot.readI32());
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 2:
                    if (field.type == 12) {
                        snsFriend = new SnsFriend();
                        snsFriend.read(iprot);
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
        if (type != null) {
            oprot.writeFieldBegin(TYPE_FIELD_DESC);
            oprot.writeI32(type.getValue());
            oprot.writeFieldEnd();
        }
        if (snsFriend != null) {
            oprot.writeFieldBegin(SNS_FRIEND_FIELD_DESC);
            snsFriend.write(oprot);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }
}
