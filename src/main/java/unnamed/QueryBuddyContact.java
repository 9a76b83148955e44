package unnamed;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.transport.TIOStreamTransport;

/**
 * An official account that a search found, with its detail.
 */
public class QueryBuddyContact implements Serializable {
    private static final long serialVersionUID = 1L;
    private static final TStruct STRUCT_DESC = new TStruct("QueryBuddyContact");
    private static final TField CONTACT_FIELD_DESC = new TField("contact", TType.STRUCT, (short) 1);
    private static final TField BUDDY_DETAIL_FIELD_DESC = new TField("buddyDetail", TType.STRUCT, (short) 2);

    public Contact2 contact;
    public BuddyDetail buddyDetail;

    public QueryBuddyContact() {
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
                    if (field.type == TType.STRUCT) {
                        this.contact = new Contact2();
                        this.contact.read(iprot);
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 2:
                    if (field.type == TType.STRUCT) {
                        this.buddyDetail = new BuddyDetail();
                        this.buddyDetail.read(iprot);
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
        if (this.contact != null) {
            oprot.writeFieldBegin(CONTACT_FIELD_DESC);
            this.contact.write(oprot);
            oprot.writeFieldEnd();
        }
        if (this.buddyDetail != null) {
            oprot.writeFieldBegin(BUDDY_DETAIL_FIELD_DESC);
            this.buddyDetail.write(oprot);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    @Override
    public String toString() {
        return "QueryBuddyContact(" + "contact:" + this.contact + ", buddyDetail:" + this.buddyDetail + ")";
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
