package unnamed;

import org.apache.thrift.TFieldIdEnum;

/**
 * The fields of ProductValidationResult.
 */
public enum ProductValidationResultField implements TFieldIdEnum {
    VALIDATED((short) 1, "validated");

    private final short thriftId;
    private final String fieldName;

    private ProductValidationResultField(short thriftId, String fieldName) {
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
