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
 * One paid call balance of the account: the product it comes from, the amount left in its
 * currency, and the time it can be used in.
 */
public class PaidCallBalance implements Serializable {
    private static final long serialVersionUID = 1L;
    private static final TStruct STRUCT_DESC = new TStruct("PaidCallBalance");
    private static final TField PRODUCT_NAME_FIELD_DESC = new TField("productName", TType.STRING, (short) 1);
    private static final TField AMOUNT_FIELD_DESC = new TField("amount", TType.I32, (short) 2);
    private static final TField CURRENCY_FIELD_DESC = new TField("currency", TType.STRING, (short) 3);
    private static final TField START_TIME_FIELD_DESC = new TField("startTime", TType.I64, (short) 4);
    private static final TField END_TIME_FIELD_DESC = new TField("endTime", TType.I64, (short) 5);

    public String productName;
    public int amount;
    public String currency;
    public long startTime;
    public long endTime;

    public PaidCallBalance() {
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
                        this.productName = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 2:
                    if (field.type == TType.I32) {
                        this.amount = iprot.readI32();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 3:
                    if (field.type == TType.STRING) {
                        this.currency = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 4:
                    if (field.type == TType.I64) {
                        this.startTime = iprot.readI64();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 5:
                    if (field.type == TType.I64) {
                        this.endTime = iprot.readI64();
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
        if (this.productName != null) {
            oprot.writeFieldBegin(PRODUCT_NAME_FIELD_DESC);
            oprot.writeString(this.productName);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldBegin(AMOUNT_FIELD_DESC);
        oprot.writeI32(this.amount);
        oprot.writeFieldEnd();
        if (this.currency != null) {
            oprot.writeFieldBegin(CURRENCY_FIELD_DESC);
            oprot.writeString(this.currency);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldBegin(START_TIME_FIELD_DESC);
        oprot.writeI64(this.startTime);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(END_TIME_FIELD_DESC);
        oprot.writeI64(this.endTime);
        oprot.writeFieldEnd();
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    @Override
    public String toString() {
        return "PaidCallBalance(" + "productName:" + this.productName + ", amount:" + this.amount + ", currency:" + this.currency + ", startTime:" + this.startTime + ", endTime:" + this.endTime + ")";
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
