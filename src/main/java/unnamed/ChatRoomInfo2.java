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
 * One page of the user's paid-call history, as getPaidCallHistory returns it.
 */
public class ChatRoomInfo2 implements Serializable {

    private static final TStruct STRUCT_DESC = new TStruct("ChatRoomInfo2");
    private static final TField HISTORIES_FIELD_DESC = new TField("histories", (byte) 15, (short) 1);
    private static final TField HAS_NEXT_FIELD_DESC = new TField("hasNext", (byte) 2, (short) 2);

    /** The calls, newest first. */
    public List histories;
    /** Whether older calls follow. */
    public boolean hasNext;

    public ChatRoomInfo2() {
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
                        histories = new ArrayList(l.size);
                        for (int i = 0; i < l.size; i++) {
                            RoomMemberInfo elem = new RoomMemberInfo();
                            elem.read(iprot);
                            histories.add(elem);
                        }
                        iprot.readListEnd();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 2:
                    if (field.type == 2) {
                        hasNext = iprot.readBool();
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
        if (histories != null) {
            oprot.writeFieldBegin(HISTORIES_FIELD_DESC);
            oprot.writeListBegin(new TList((byte) 12, histories.size()));
            for (Object elem : histories) {
                ((RoomMemberInfo) elem).write(oprot);
            }
            oprot.writeListEnd();
            oprot.writeFieldEnd();
        }
        oprot.writeFieldBegin(HAS_NEXT_FIELD_DESC);
        oprot.writeBool(hasNext);
        oprot.writeFieldEnd();
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }
}
