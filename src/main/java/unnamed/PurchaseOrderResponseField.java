package unnamed;

import org.apache.thrift.TFieldIdEnum;

/**
 * The fields of PurchaseOrderResponse.
 */
public enum PurchaseOrderResponseField implements TFieldIdEnum {
    ORDER_ID((short) 1, "orderId"),
    ATTRIBUTES((short) 11, "attributes"),
    BILLING_CONFIRM_URL((short) 12, "billingConfirmUrl");

    private final short thriftId;
    private final String fieldName;

    private PurchaseOrderResponseField(short thriftId, String fieldName) {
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
