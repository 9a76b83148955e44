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
 * One currency the paid-call service prices in: its code, name and sign, whether it is the
 * account's default, and what one coin and one call credit cost in it (decimal text).
 */
public class PlanInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    private static final TStruct STRUCT_DESC = new TStruct("PlanInfo");
    private static final TField CURRENCY_CODE_FIELD_DESC = new TField("currencyCode", TType.STRING, (short) 1);
    private static final TField CURRENCY_NAME_FIELD_DESC = new TField("currencyName", TType.STRING, (short) 2);
    private static final TField CURRENCY_SIGN_FIELD_DESC = new TField("currencySign", TType.STRING, (short) 3);
    private static final TField PREFERRED_FIELD_DESC = new TField("preferred", TType.BOOL, (short) 4);
    private static final TField COIN_RATE_FIELD_DESC = new TField("coinRate", TType.STRING, (short) 5);
    private static final TField CREDIT_RATE_FIELD_DESC = new TField("creditRate", TType.STRING, (short) 6);

    public String currencyCode;
    public String currencyName;
    public String currencySign;
    public boolean preferred;
    public String coinRate;
    public String creditRate;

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
                        this.currencyCode = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 2:
                    if (field.type == TType.STRING) {
                        this.currencyName = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 3:
                    if (field.type == TType.STRING) {
                        this.currencySign = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 4:
                    if (field.type == TType.BOOL) {
                        this.preferred = iprot.readBool();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 5:
                    if (field.type == TType.STRING) {
                        this.coinRate = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 6:
                    if (field.type == TType.STRING) {
                        this.creditRate = iprot.readString();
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
        if (this.currencyCode != null) {
            oprot.writeFieldBegin(CURRENCY_CODE_FIELD_DESC);
            oprot.writeString(this.currencyCode);
            oprot.writeFieldEnd();
        }
        if (this.currencyName != null) {
            oprot.writeFieldBegin(CURRENCY_NAME_FIELD_DESC);
            oprot.writeString(this.currencyName);
            oprot.writeFieldEnd();
        }
        if (this.currencySign != null) {
            oprot.writeFieldBegin(CURRENCY_SIGN_FIELD_DESC);
            oprot.writeString(this.currencySign);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldBegin(PREFERRED_FIELD_DESC);
        oprot.writeBool(this.preferred);
        oprot.writeFieldEnd();
        if (this.coinRate != null) {
            oprot.writeFieldBegin(COIN_RATE_FIELD_DESC);
            oprot.writeString(this.coinRate);
            oprot.writeFieldEnd();
        }
        if (this.creditRate != null) {
            oprot.writeFieldBegin(CREDIT_RATE_FIELD_DESC);
            oprot.writeString(this.creditRate);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    @Override
    public String toString() {
        return "PlanInfo(" + "currencyCode:" + this.currencyCode + ", " + "currencyName:" + this.currencyName + ", " + "currencySign:" + this.currencySign + ", " + "preferred:" + this.preferred + ", " + "coinRate:" + this.coinRate + ", " + "creditRate:" + this.creditRate + ")";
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
