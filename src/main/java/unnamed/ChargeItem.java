package unnamed;

import java.io.Serializable;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

/**
 * A coin product on sale: the coins it gives, free and bonus coins on top, and its price.
 */
public class ChargeItem implements Serializable {

    private static final TStruct STRUCT_DESC = new TStruct("ChargeItem");
    private static final TField PRODUCT_ID_FIELD_DESC = new TField("productId", (byte) 11, (short) 1);
    private static final TField COIN_FIELD_DESC = new TField("coin", (byte) 8, (short) 2);
    private static final TField FREE_COIN_FIELD_DESC = new TField("freeCoin", (byte) 8, (short) 3);
    private static final TField BONUS_COIN_FIELD_DESC = new TField("bonusCoin", (byte) 8, (short) 4);
    private static final TField PRICE_FIELD_DESC = new TField("price", (byte) 11, (short) 5);
    private static final TField CURRENCY_FIELD_DESC = new TField("currency", (byte) 11, (short) 6);

    public String productId;
    public int coin;
    public int freeCoin;
    public int bonusCoin;
    public String price;
    public String currency;

    public ChargeItem() {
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
                    if (field.type == 11) {
                        productId = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 2:
                    if (field.type == 8) {
                        coin = iprot.readI32();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 3:
                    if (field.type == 8) {
                        freeCoin = iprot.readI32();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 4:
                    if (field.type == 8) {
                        bonusCoin = iprot.readI32();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 5:
                    if (field.type == 11) {
                        price = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 6:
                    if (field.type == 11) {
                        currency = iprot.readString();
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
        if (productId != null) {
            oprot.writeFieldBegin(PRODUCT_ID_FIELD_DESC);
            oprot.writeString(productId);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldBegin(COIN_FIELD_DESC);
        oprot.writeI32(coin);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(FREE_COIN_FIELD_DESC);
        oprot.writeI32(freeCoin);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(BONUS_COIN_FIELD_DESC);
        oprot.writeI32(bonusCoin);
        oprot.writeFieldEnd();
        if (price != null) {
            oprot.writeFieldBegin(PRICE_FIELD_DESC);
            oprot.writeString(price);
            oprot.writeFieldEnd();
        }
        if (currency != null) {
            oprot.writeFieldBegin(CURRENCY_FIELD_DESC);
            oprot.writeString(currency);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }
}
