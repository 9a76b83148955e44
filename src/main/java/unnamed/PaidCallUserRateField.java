package unnamed;

import org.apache.thrift.TFieldIdEnum;

/**
 * The fields of PaidCallUserRate.
 */
public enum PaidCallUserRateField implements TFieldIdEnum {
    COUNTRY_CODE((short) 1, "countryCode"),
    RATE((short) 2, "rate"),
    RATE_DIVISION((short) 3, "rateDivision"),
    RATE_NAME((short) 4, "rateName");

    private final short thriftId;
    private final String fieldName;

    private PaidCallUserRateField(short thriftId, String fieldName) {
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
