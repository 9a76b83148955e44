package unnamed;

import java.io.Serializable;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;

/**
 * Reservation of a coin purchase, sent before the store's payment starts: the product, who buys it
 * through which store and payment gateway, the coin price shown to the buyer and the store's extra
 * data.
 */
public class ChargeRequest implements Serializable {

    private static final TStruct STRUCT_DESC = new TStruct("ChargeRequest");
    private static final TField PRODUCT_ID_FIELD_DESC = new TField("productId", (byte) 11, (short) 1);
    private static final TField LANGUAGE_FIELD_DESC = new TField("language", (byte) 11, (short) 2);
    private static final TField MID_FIELD_DESC = new TField("mid", (byte) 11, (short) 3);
    private static final TField APP_STORE_CODE_FIELD_DESC = new TField("appStoreCode", (byte) 8, (short) 4);
    private static final TField PG_CODE_FIELD_DESC = new TField("pgCode", (byte) 8, (short) 5);
    private static final TField EXTRA_DATA_FIELD_DESC = new TField("extraData", (byte) 11, (short) 6);
    private static final TField COIN_CURRENCY_FIELD_DESC = new TField("coinCurrency", (byte) 11, (short) 7);
    private static final TField COIN_PRICE_FIELD_DESC = new TField("coinPrice", (byte) 11, (short) 8);

    public String productId;
    public String language;
    public String mid;
    public AppStoreCode appStoreCode;
    public PgCode pgCode;
    public String extraData;
    public String coinCurrency;
    public String coinPrice;

    /** Fields that hold null are left out. */
    public void write(TProtocol oprot) throws TException {
        oprot.writeStructBegin(STRUCT_DESC);
        writeString(oprot, PRODUCT_ID_FIELD_DESC, productId);
        writeString(oprot, LANGUAGE_FIELD_DESC, language);
        writeString(oprot, MID_FIELD_DESC, mid);
        if (appStoreCode != null) {
            oprot.writeFieldBegin(APP_STORE_CODE_FIELD_DESC);
            oprot.writeI32(appStoreCode.getValue());
            oprot.writeFieldEnd();
        }
        if (pgCode != null) {
            oprot.writeFieldBegin(PG_CODE_FIELD_DESC);
            oprot.writeI32(pgCode.getValue());
            oprot.writeFieldEnd();
        }
        writeString(oprot, EXTRA_DATA_FIELD_DESC, extraData);
        writeString(oprot, COIN_CURRENCY_FIELD_DESC, coinCurrency);
        writeString(oprot, COIN_PRICE_FIELD_DESC, coinPrice);
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    private static void writeString(TProtocol oprot, TField field, String value) throws TException {
        if (value != null) {
            oprot.writeFieldBegin(field);
            oprot.writeString(value);
            oprot.writeFieldEnd();
        }
    }
}
