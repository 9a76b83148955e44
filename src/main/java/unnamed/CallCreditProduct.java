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
 * A call credit product on sale, with its prices and the coins and bonus it gives.
 */
public class CallCreditProduct implements Serializable {
    private static final long serialVersionUID = 1L;
    private static final TStruct STRUCT_DESC = new TStruct("CallCreditProduct");
    private static final TField PRODUCT_ID_FIELD_DESC = new TField("productId", TType.STRING, (short) 1);
    private static final TField PRODUCT_NAME_FIELD_DESC = new TField("productName", TType.STRING, (short) 2);
    private static final TField PRICE_FIELD_DESC = new TField("price", TType.STRING, (short) 3);
    private static final TField CURRENCY_FIELD_DESC = new TField("currency", TType.STRING, (short) 4);
    private static final TField COIN_AMOUNT_FIELD_DESC = new TField("coinAmount", TType.I32, (short) 5);
    private static final TField BONUS_AMOUNT_FIELD_DESC = new TField("bonusAmount", TType.I32, (short) 6);
    private static final TField DISPLAY_PRICE_FIELD_DESC = new TField("displayPrice", TType.STRING, (short) 7);
    private static final TField DESCRIPTION_FIELD_DESC = new TField("description", TType.STRING, (short) 8);

    public String productId;
    public String productName;
    public String price;
    public String currency;
    public int coinAmount;
    public int bonusAmount;
    public String displayPrice;
    public String description;

    public CallCreditProduct() {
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
                        this.productId = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 2:
                    if (field.type == TType.STRING) {
                        this.productName = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 3:
                    if (field.type == TType.STRING) {
                        this.price = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 4:
                    if (field.type == TType.STRING) {
                        this.currency = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 5:
                    if (field.type == TType.I32) {
                        this.coinAmount = iprot.readI32();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 6:
                    if (field.type == TType.I32) {
                        this.bonusAmount = iprot.readI32();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 7:
                    if (field.type == TType.STRING) {
                        this.displayPrice = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 8:
                    if (field.type == TType.STRING) {
                        this.description = iprot.readString();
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
        if (this.productId != null) {
            oprot.writeFieldBegin(PRODUCT_ID_FIELD_DESC);
            oprot.writeString(this.productId);
            oprot.writeFieldEnd();
        }
        if (this.productName != null) {
            oprot.writeFieldBegin(PRODUCT_NAME_FIELD_DESC);
            oprot.writeString(this.productName);
            oprot.writeFieldEnd();
        }
        if (this.price != null) {
            oprot.writeFieldBegin(PRICE_FIELD_DESC);
            oprot.writeString(this.price);
            oprot.writeFieldEnd();
        }
        if (this.currency != null) {
            oprot.writeFieldBegin(CURRENCY_FIELD_DESC);
            oprot.writeString(this.currency);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldBegin(COIN_AMOUNT_FIELD_DESC);
        oprot.writeI32(this.coinAmount);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(BONUS_AMOUNT_FIELD_DESC);
        oprot.writeI32(this.bonusAmount);
        oprot.writeFieldEnd();
        if (this.displayPrice != null) {
            oprot.writeFieldBegin(DISPLAY_PRICE_FIELD_DESC);
            oprot.writeString(this.displayPrice);
            oprot.writeFieldEnd();
        }
        if (this.description != null) {
            oprot.writeFieldBegin(DESCRIPTION_FIELD_DESC);
            oprot.writeString(this.description);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    @Override
    public String toString() {
        return "CallCreditProduct(" + "productId:" + this.productId + ", productName:" + this.productName + ", price:" + this.price + ", currency:" + this.currency + ", coinAmount:" + this.coinAmount + ", bonusAmount:" + this.bonusAmount + ", displayPrice:" + this.displayPrice + ", description:" + this.description + ")";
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
