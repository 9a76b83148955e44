package unnamed;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.transport.TIOStreamTransport;

/**
 * A multi-person chat room as the talk service sends it: its id, when it was made, its members and
 * whether its notifications are off.
 */
public class RoomData implements Serializable {
    private static final long serialVersionUID = 1L;
    private static final TStruct STRUCT_DESC = new TStruct("Room");
    private static final TField MID_FIELD_DESC = new TField("mid", TType.STRING, (short) 1);
    private static final TField CREATED_TIME_FIELD_DESC = new TField("createdTime", TType.I64, (short) 2);
    private static final TField MEMBERS_FIELD_DESC = new TField("contacts", TType.LIST, (short) 10);
    private static final TField MUTED_FIELD_DESC = new TField("notificationDisabled", TType.BOOL, (short) 31);

    public String mid;
    public long createdTime;
    public List<Contact2> members;
    public boolean muted;

    public RoomData() {
    }

    /**
     * Fields with an unknown id or an unexpected type are skipped.
     */
    public final void read(TProtocol iprot) throws TException {
        iprot.readStructBegin();
        while (true) {
            TField field = iprot.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            switch (field.id) {
                case 1:
                    if (field.type == TType.STRING) {
                        this.mid = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 2:
                    if (field.type == TType.I64) {
                        this.createdTime = iprot.readI64();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 10:
                    if (field.type == TType.LIST) {
                        TList h1 = iprot.readListBegin();
                        this.members = new ArrayList<Contact2>(h1.size);
                        for (int i1 = 0; i1 < h1.size; i1++) {
                            Contact2 e1;
                            e1 = new Contact2();
                            e1.read(iprot);
                            this.members.add(e1);
                        }
                        iprot.readListEnd();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 31:
                    if (field.type == TType.BOOL) {
                        this.muted = iprot.readBool();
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

    /**
     * A null object field is left out; primitive fields are always written.
     */
    public final void write(TProtocol oprot) throws TException {
        oprot.writeStructBegin(STRUCT_DESC);
        if (this.mid != null) {
            oprot.writeFieldBegin(MID_FIELD_DESC);
            oprot.writeString(this.mid);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldBegin(CREATED_TIME_FIELD_DESC);
        oprot.writeI64(this.createdTime);
        oprot.writeFieldEnd();
        if (this.members != null) {
            oprot.writeFieldBegin(MEMBERS_FIELD_DESC);
            oprot.writeListBegin(new TList(TType.STRUCT, this.members.size()));
            for (Contact2 e1 : this.members) {
                e1.write(oprot);
            }
            oprot.writeListEnd();
            oprot.writeFieldEnd();
        }
        oprot.writeFieldBegin(MUTED_FIELD_DESC);
        oprot.writeBool(this.muted);
        oprot.writeFieldEnd();
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    @Override
    public String toString() {
        return "RoomData(" + "mid:" + this.mid + ", " + "createdTime:" + this.createdTime + ", " + "members:" + this.members + ", " + "muted:" + this.muted + ")";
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
