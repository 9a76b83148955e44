package unnamed;

import org.apache.thrift.TFieldIdEnum;

/**
 * The fields of PurchaseRecord.
 */
public enum PurchaseRecordField implements TFieldIdEnum {
    PRODUCT_DETAIL((short) 1, "productDetail"),
    PURCHASED_TIME((short) 11, "purchasedTime"),
    GIVER((short) 21, "giver"),
    RECIPIENT((short) 22, "recipient"),
    PURCHASED_PRICE((short) 31, "purchasedPrice");

    private final short thriftId;
    private final String fieldName;

    private PurchaseRecordField(short thriftId, String fieldName) {
        this.thriftId = thriftId;
        this.fieldName = fieldName;
    }

    @Override
    public short getThriftFieldId() {
        return thriftId;
    }

    @Override
    public String getFieldName() {
        return fieldName;
    }
}
