package unnamed;

import org.apache.thrift.TFieldIdEnum;

/**
 * The fields of PaymentReservation.
 */
public enum PaymentReservationField implements TFieldIdEnum {
    RECEIVER_MID((short) 1, "receiverMid"),
    PRODUCT_ID((short) 2, "productId"),
    LANGUAGE((short) 3, "language"),
    LOCATION((short) 4, "location"),
    CURRENCY((short) 5, "currency"),
    PRICE((short) 6, "price"),
    APP_STORE_CODE((short) 7, "appStoreCode"),
    MESSAGE_TEXT((short) 8, "messageText"),
    MESSAGE_TEMPLATE((short) 9, "messageTemplate"),
    PACKAGE_ID((short) 10, "packageId");

    private final short thriftId;
    private final String fieldName;

    private PaymentReservationField(short thriftId, String fieldName) {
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
