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
 * One plan the paid-call service sells: its name, price and currency, how many days it runs, its
 * state and a description.
 */
public class PlanInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    private static final TStruct STRUCT_DESC = new TStruct("PlanInfo");
    private static final TField NAME_FIELD_DESC = new TField("name", TType.STRING, (short) 1);
    private static final TField PRICE_FIELD_DESC = new TField("price", TType.I32, (short) 2);
    private static final TField PERIOD_FIELD_DESC = new TField("period", TType.I32, (short) 3);
    private static final TField STATUS_FIELD_DESC = new TField("status", TType.I32, (short) 4);
    private static final TField DESCRIPTION_FIELD_DESC = new TField("description", TType.STRING, (short) 5);
    private static final TField CURRENCY_FIELD_DESC = new TField("currency", TType.STRING, (short) 6);

    public String name;
    public int price;
    public int period;
    public int status;
    public String description;
    public String currency;

    public PlanInfo() {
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
                        this.name = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 2:
                    if (field.type == TType.I32) {
                        this.price = iprot.readI32();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 3:
                    if (field.type == TType.I32) {
                        this.period = iprot.readI32();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 4:
                    if (field.type == TType.I32) {
                        this.status = iprot.readI32();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 5:
                    if (field.type == TType.STRING) {
                        this.description = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 6:
                    if (field.type == TType.STRING) {
                        this.currency = iprot.readString();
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
        if (this.name != null) {
            oprot.writeFieldBegin(NAME_FIELD_DESC);
            oprot.writeString(this.name);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldBegin(PRICE_FIELD_DESC);
        oprot.writeI32(this.price);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(PERIOD_FIELD_DESC);
        oprot.writeI32(this.period);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(STATUS_FIELD_DESC);
        oprot.writeI32(this.status);
        oprot.writeFieldEnd();
        if (this.description != null) {
            oprot.writeFieldBegin(DESCRIPTION_FIELD_DESC);
            oprot.writeString(this.description);
            oprot.writeFieldEnd();
        }
        if (this.currency != null) {
            oprot.writeFieldBegin(CURRENCY_FIELD_DESC);
            oprot.writeString(this.currency);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    @Override
    public String toString() {
        return "PlanInfo(" + "name:" + this.name + ", " + "price:" + this.price + ", " + "period:" + this.period + ", " + "status:" + this.status + ", " + "description:" + this.description + ", " + "currency:" + this.currency + ")";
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
