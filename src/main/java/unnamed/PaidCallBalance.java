package unnamed;

import java.io.Serializable;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

/**
 * One balance the user holds for paid calls: coins, credit or a monthly plan, with how much is
 * left, while when it is valid, and how the plan is named.
 */
public class PaidCallBalance implements Serializable {

    private static final TStruct STRUCT_DESC = new TStruct("PaidCallBalance");
    private static final TField TYPE_FIELD_DESC = new TField("type", (byte) 8, (short) 1);
    private static final TField AMOUNT_FIELD_DESC = new TField("amount", (byte) 8, (short) 2);
    private static final TField CURRENCY_FIELD_DESC = new TField("currency", (byte) 11, (short) 3);
    private static final TField EXPIRES_AT_FIELD_DESC = new TField("expiresAt", (byte) 10, (short) 4);
    private static final TField STATUS_FIELD_DESC = new TField("status", (byte) 11, (short) 5);
    private static final TField COUNT_FIELD_DESC = new TField("count", (byte) 8, (short) 6);
    private static final TField NAME_FIELD_DESC = new TField("name", (byte) 11, (short) 7);
    private static final TField DESCRIPTION_FIELD_DESC = new TField("description", (byte) 11, (short) 8);
    private static final TField VALID_FROM_FIELD_DESC = new TField("validFrom", (byte) 10, (short) 9);
    private static final TField VALID_UNTIL_FIELD_DESC = new TField("validUntil", (byte) 10, (short) 10);

    public CallType2 type;
    public int amount;
    public String currency;
    public long expiresAt;
    public String status;
    public int count;
    public String name;
    public String description;
    public long validFrom;
    public long validUntil;

    public PaidCallBalance() {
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
                        type = CallType2.findByValue(iprot.readI32());
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 2:
                    if (field.type == 8) {
                        amount = iprot.readI32();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 3:
                    if (field.type == 11) {
                        currency = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 4:
                    if (field.type == 10) {
                        expiresAt = iprot.readI64();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 5:
                    if (field.type == 11) {
                        status = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 6:
                    if (field.type == 8) {
                        count = iprot.readI32();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 7:
                    if (field.type == 11) {
                        name = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 8:
                    if (field.type == 11) {
                        description = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 9:
                    if (field.type == 10) {
                        validFrom = iprot.readI64();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 10:
                    if (field.type == 10) {
                        validUntil = iprot.readI64();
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
        oprot.writeFieldBegin(AMOUNT_FIELD_DESC);
        oprot.writeI32(amount);
        oprot.writeFieldEnd();
        if (currency != null) {
            oprot.writeFieldBegin(CURRENCY_FIELD_DESC);
            oprot.writeString(currency);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldBegin(EXPIRES_AT_FIELD_DESC);
        oprot.writeI64(expiresAt);
        oprot.writeFieldEnd();
        if (status != null) {
            oprot.writeFieldBegin(STATUS_FIELD_DESC);
            oprot.writeString(status);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldBegin(COUNT_FIELD_DESC);
        oprot.writeI32(count);
        oprot.writeFieldEnd();
        if (name != null) {
            oprot.writeFieldBegin(NAME_FIELD_DESC);
            oprot.writeString(name);
            oprot.writeFieldEnd();
        }
        if (description != null) {
            oprot.writeFieldBegin(DESCRIPTION_FIELD_DESC);
            oprot.writeString(description);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldBegin(VALID_FROM_FIELD_DESC);
        oprot.writeI64(validFrom);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(VALID_UNTIL_FIELD_DESC);
        oprot.writeI64(validUntil);
        oprot.writeFieldEnd();
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }
}
