package unnamed;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import jp.quatenex.line.barato.paidcall.model.ProductType;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.transport.TIOStreamTransport;

/**
 * One paid call of the call history as the paid-call service sends it: numbers, other party, times
 * (epoch milliseconds), length, how it ended and the product it was charged to.
 */
public class RoomMemberInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    private static final TStruct STRUCT_DESC = new TStruct("PaidCallHistory");
    private static final TField SEQ_FIELD_DESC = new TField("seq", TType.I64, (short) 1);
    private static final TField TYPE_FIELD_DESC = new TField("type", TType.I32, (short) 2);
    private static final TField DIALED_NUMBER_FIELD_DESC = new TField("dialedNumber", TType.STRING, (short) 3);
    private static final TField CALLED_NUMBER_FIELD_DESC = new TField("calledNumber", TType.STRING, (short) 4);
    private static final TField TO_MID_FIELD_DESC = new TField("toMid", TType.STRING, (short) 5);
    private static final TField TO_NAME_FIELD_DESC = new TField("toName", TType.STRING, (short) 6);
    private static final TField SETUP_TIME_FIELD_DESC = new TField("setupTime", TType.I64, (short) 7);
    private static final TField START_TIME_FIELD_DESC = new TField("startTime", TType.I64, (short) 8);
    private static final TField END_TIME_FIELD_DESC = new TField("endTime", TType.I64, (short) 9);
    private static final TField DURATION_FIELD_DESC = new TField("duration", TType.I64, (short) 10);
    private static final TField TERMINATE_FIELD_DESC = new TField("terminate", TType.I32, (short) 11);
    private static final TField PRODUCT_TYPE_FIELD_DESC = new TField("productType", TType.I32, (short) 12);
    private static final TField PRODUCT_NAME_FIELD_DESC = new TField("productName", TType.STRING, (short) 13);
    private static final TField UNIT_FIELD_DESC = new TField("unit", TType.STRING, (short) 14);

    public long seq;
    public CallType2 type;
    public String dialedNumber;
    public String calledNumber;
    public String toMid;
    public String toName;
    public long setupTime;
    public long startTime;
    public long endTime;
    public long duration;
    public int terminate;
    public ProductType productType;
    public String productName;
    public String unit;

    public RoomMemberInfo() {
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
                    if (field.type == TType.I64) {
                        this.seq = iprot.readI64();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 2:
                    if (field.type == TType.I32) {
                        this.type = CallType2.findByValue(iprot.readI32());
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 3:
                    if (field.type == TType.STRING) {
                        this.dialedNumber = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 4:
                    if (field.type == TType.STRING) {
                        this.calledNumber = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 5:
                    if (field.type == TType.STRING) {
                        this.toMid = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 6:
                    if (field.type == TType.STRING) {
                        this.toName = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 7:
                    if (field.type == TType.I64) {
                        this.setupTime = iprot.readI64();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 8:
                    if (field.type == TType.I64) {
                        this.startTime = iprot.readI64();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 9:
                    if (field.type == TType.I64) {
                        this.endTime = iprot.readI64();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 10:
                    if (field.type == TType.I64) {
                        this.duration = iprot.readI64();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 11:
                    if (field.type == TType.I32) {
                        this.terminate = iprot.readI32();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 12:
                    if (field.type == TType.I32) {
                        this.productType = ProductType.findByValue(iprot.readI32());
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 13:
                    if (field.type == TType.STRING) {
                        this.productName = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 14:
                    if (field.type == TType.STRING) {
                        this.unit = iprot.readString();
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
        oprot.writeFieldBegin(SEQ_FIELD_DESC);
        oprot.writeI64(this.seq);
        oprot.writeFieldEnd();
        if (this.type != null) {
            oprot.writeFieldBegin(TYPE_FIELD_DESC);
            oprot.writeI32(this.type.getValue());
            oprot.writeFieldEnd();
        }
        if (this.dialedNumber != null) {
            oprot.writeFieldBegin(DIALED_NUMBER_FIELD_DESC);
            oprot.writeString(this.dialedNumber);
            oprot.writeFieldEnd();
        }
        if (this.calledNumber != null) {
            oprot.writeFieldBegin(CALLED_NUMBER_FIELD_DESC);
            oprot.writeString(this.calledNumber);
            oprot.writeFieldEnd();
        }
        if (this.toMid != null) {
            oprot.writeFieldBegin(TO_MID_FIELD_DESC);
            oprot.writeString(this.toMid);
            oprot.writeFieldEnd();
        }
        if (this.toName != null) {
            oprot.writeFieldBegin(TO_NAME_FIELD_DESC);
            oprot.writeString(this.toName);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldBegin(SETUP_TIME_FIELD_DESC);
        oprot.writeI64(this.setupTime);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(START_TIME_FIELD_DESC);
        oprot.writeI64(this.startTime);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(END_TIME_FIELD_DESC);
        oprot.writeI64(this.endTime);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(DURATION_FIELD_DESC);
        oprot.writeI64(this.duration);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(TERMINATE_FIELD_DESC);
        oprot.writeI32(this.terminate);
        oprot.writeFieldEnd();
        if (this.productType != null) {
            oprot.writeFieldBegin(PRODUCT_TYPE_FIELD_DESC);
            oprot.writeI32(this.productType.getValue());
            oprot.writeFieldEnd();
        }
        if (this.productName != null) {
            oprot.writeFieldBegin(PRODUCT_NAME_FIELD_DESC);
            oprot.writeString(this.productName);
            oprot.writeFieldEnd();
        }
        if (this.unit != null) {
            oprot.writeFieldBegin(UNIT_FIELD_DESC);
            oprot.writeString(this.unit);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    @Override
    public String toString() {
        return "RoomMemberInfo(" + "seq:" + this.seq + ", " + "type:" + this.type + ", " + "dialedNumber:" + this.dialedNumber + ", " + "calledNumber:" + this.calledNumber + ", " + "toMid:" + this.toMid + ", " + "toName:" + this.toName + ", " + "setupTime:" + this.setupTime + ", " + "startTime:" + this.startTime + ", " + "endTime:" + this.endTime + ", " + "duration:" + this.duration + ", " + "terminate:" + this.terminate + ", " + "productType:" + this.productType + ", " + "productName:" + this.productName + ", " + "unit:" + this.unit + ")";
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
