package unnamed;

import org.apache.thrift.TFieldIdEnum;

/**
 * The fields of PaidCallDialing, with their Thrift ids and names.
 */
public enum PaidCallDialingField implements TFieldIdEnum {
    TYPE((short) 1, "type"),
    DIALED_NUMBER((short) 2, "dialedNumber"),
    SERVICE_DOMAIN((short) 3, "serviceDomain"),
    PRODUCT_TYPE((short) 4, "productType"),
    PRODUCT_NAME((short) 5, "productName"),
    MULTIPLE_PRODUCT((short) 6, "multipleProduct"),
    CALLER_ID_STATUS((short) 7, "callerIdStatus"),
    BALANCE((short) 10, "balance"),
    UNIT((short) 11, "unit"),
    RATE((short) 12, "rate"),
    DISPLAY_CODE((short) 13, "displayCode"),
    CALLED_NUMBER((short) 14, "calledNumber"),
    CALLEE_NATIONAL_NUMBER((short) 15, "calleeNationalNumber"),
    CALLEE_CALLING_CODE((short) 16, "calleeCallingCode");

    private final short thriftId;
    private final String fieldName;

    private PaidCallDialingField(short thriftId, String fieldName) {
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
