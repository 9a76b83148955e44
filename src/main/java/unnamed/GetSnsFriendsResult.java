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
 * One page of the user's friends on an SNS, and whether more pages follow.
 */
public class GetSnsFriendsResult implements Serializable {
    private static final long serialVersionUID = 1L;
    private static final TStruct STRUCT_DESC = new TStruct("GetSnsFriendsResult");
    private static final TField FRIENDS_FIELD_DESC = new TField("friends", TType.LIST, (short) 1);
    private static final TField HAS_MORE_FIELD_DESC = new TField("hasMore", TType.BOOL, (short) 2);

    public List<SnsFriend> friends;
    public boolean hasMore;

    public GetSnsFriendsResult() {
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
                    if (field.type == TType.LIST) {
                        TList h9 = iprot.readListBegin();
                        this.friends = new ArrayList<SnsFriend>(h9.size);
                        for (int i9 = 0; i9 < h9.size; i9++) {
                            SnsFriend e9;
                            e9 = new SnsFriend();
                            e9.read(iprot);
                            this.friends.add(e9);
                        }
                        iprot.readListEnd();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 2:
                    if (field.type == TType.BOOL) {
                        this.hasMore = iprot.readBool();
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
        if (this.friends != null) {
            oprot.writeFieldBegin(FRIENDS_FIELD_DESC);
            oprot.writeListBegin(new TList(TType.STRUCT, this.friends.size()));
            for (SnsFriend e10 : this.friends) {
                e10.write(oprot);
            }
            oprot.writeListEnd();
            oprot.writeFieldEnd();
        }
        oprot.writeFieldBegin(HAS_MORE_FIELD_DESC);
        oprot.writeBool(this.hasMore);
        oprot.writeFieldEnd();
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    @Override
    public String toString() {
        return "GetSnsFriendsResult(" + "friends:" + this.friends + ", hasMore:" + this.hasMore + ")";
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
