package unnamed;

import org.apache.thrift.TFieldIdEnum;

/**
 * The fields of ProductValidationRequest.
 */
public enum ProductValidationRequestField implements TFieldIdEnum {
    VALIDATION_SCHEME((short) 1, "validationScheme"),
    AUTH_CODE((short) 10, "authCode");

    private final short thriftId;
    private final String fieldName;

    private ProductValidationRequestField(short thriftId, String fieldName) {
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
