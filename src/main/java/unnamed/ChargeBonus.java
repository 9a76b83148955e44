package unnamed;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.transport.TIOStreamTransport;

/**
 * What a coin history entry paid for and what came with it: the kind of payload, the coins paid,
 * paid back and given as bonus, and the name, amount and expiry of a bonus.
 */
public class ChargeBonus implements Serializable, Comparable<ChargeBonus> {
    private static final long serialVersionUID = 1L;
    private static final TStruct STRUCT_DESC = new TStruct("ChargeBonus");
    private static final TField NAME_FIELD_DESC = new TField("name", TType.STRING, (short) 1);
    private static final TField AMOUNT_FIELD_DESC = new TField("amount", TType.I32, (short) 2);
    private static final TField TYPE_FIELD_DESC = new TField("type", TType.I32, (short) 3);
    private static final TField EXPIRE_DATE_FIELD_DESC = new TField("expireDate", TType.I64, (short) 4);
    private static final TField PAYBACK_FIELD_DESC = new TField("payback", TType.I32, (short) 5);
    private static final TField PAYMENT_FIELD_DESC = new TField("payment", TType.I32, (short) 6);
    private static final TField BONUS_FIELD_DESC = new TField("bonus", TType.I32, (short) 7);

    public String name;
    public int amount;
    public jp.quatenex.line.barato.paidcall.model.PayloadType type;
    public long expireDate;
    public int payback;
    public int payment;
    public int bonus;

    public ChargeBonus() {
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
                        this.amount = iprot.readI32();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 3:
                    if (field.type == TType.I32) {
                        this.type = jp.quatenex.line.barato.paidcall.model.PayloadType.fromCode(iprot.readI32());
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 4:
                    if (field.type == TType.I64) {
                        this.expireDate = iprot.readI64();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 5:
                    if (field.type == TType.I32) {
                        this.payback = iprot.readI32();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 6:
                    if (field.type == TType.I32) {
                        this.payment = iprot.readI32();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 7:
                    if (field.type == TType.I32) {
                        this.bonus = iprot.readI32();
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
        oprot.writeFieldBegin(AMOUNT_FIELD_DESC);
        oprot.writeI32(this.amount);
        oprot.writeFieldEnd();
        if (this.type != null) {
            oprot.writeFieldBegin(TYPE_FIELD_DESC);
            oprot.writeI32(this.type.getValue());
            oprot.writeFieldEnd();
        }
        oprot.writeFieldBegin(EXPIRE_DATE_FIELD_DESC);
        oprot.writeI64(this.expireDate);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(PAYBACK_FIELD_DESC);
        oprot.writeI32(this.payback);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(PAYMENT_FIELD_DESC);
        oprot.writeI32(this.payment);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(BONUS_FIELD_DESC);
        oprot.writeI32(this.bonus);
        oprot.writeFieldEnd();
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ChargeBonus)) {
            return false;
        }
        ChargeBonus that = (ChargeBonus) o;
        return (this.name == null ? that.name == null : this.name.equals(that.name))
                && this.amount == that.amount
                && (this.type == null ? that.type == null : this.type.equals(that.type))
                && this.expireDate == that.expireDate
                && this.payback == that.payback
                && this.payment == that.payment
                && this.bonus == that.bonus;
    }

    @Override
    public int hashCode() {
        return java.util.Arrays.hashCode(new Object[] {this.name, this.amount, this.type, this.expireDate, this.payback, this.payment, this.bonus});
    }

    /**
     * Field by field in id order; an absent field sorts first.
     */
    @Override
    public int compareTo(ChargeBonus other) {
        int c;
        c = Boolean.compare(this.name != null, other.name != null);
        if (c != 0) {
            return c;
        }
        if (this.name != null) {
            c = TBaseHelper.compareTo(this.name, other.name);
            if (c != 0) {
                return c;
            }
        }
        c = TBaseHelper.compareTo(this.amount, other.amount);
        if (c != 0) {
            return c;
        }
        c = Boolean.compare(this.type != null, other.type != null);
        if (c != 0) {
            return c;
        }
        if (this.type != null) {
            c = TBaseHelper.compareTo(this.type, other.type);
            if (c != 0) {
                return c;
            }
        }
        c = TBaseHelper.compareTo(this.expireDate, other.expireDate);
        if (c != 0) {
            return c;
        }
        c = TBaseHelper.compareTo(this.payback, other.payback);
        if (c != 0) {
            return c;
        }
        c = TBaseHelper.compareTo(this.payment, other.payment);
        if (c != 0) {
            return c;
        }
        c = TBaseHelper.compareTo(this.bonus, other.bonus);
        if (c != 0) {
            return c;
        }
        return 0;
    }

    @Override
    public String toString() {
        return "ChargeBonus(" + "name:" + this.name + ", amount:" + this.amount + ", type:" + this.type + ", expireDate:" + this.expireDate + ", payback:" + this.payback + ", payment:" + this.payment + ", bonus:" + this.bonus + ")";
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
