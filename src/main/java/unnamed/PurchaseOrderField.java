package unnamed;

import org.apache.thrift.TFieldIdEnum;

/**
 * The fields of PurchaseOrder.
 */
public enum PurchaseOrderField implements TFieldIdEnum {
    SHOP_ID((short) 1, "shopId"),
    PRODUCT_ID((short) 2, "productId"),
    RECIPIENT_MID((short) 5, "recipientMid"),
    PRICE((short) 11, "price"),
    LOCALE((short) 21, "locale"),
    PRESENT_ATTRIBUTES((short) 31, "presentAttributes");

    private final short thriftId;
    private final String fieldName;

    private PurchaseOrderField(short thriftId, String fieldName) {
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
