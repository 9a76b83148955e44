package unnamed;

import org.apache.thrift.TFieldIdEnum;

/**
 * The fields of ProductValidationScheme.
 */
public enum ProductValidationSchemeField implements TFieldIdEnum {
    KEY((short) 10, "key"),
    OFFSET((short) 11, "offset"),
    SIZE((short) 12, "size");

    private final short thriftId;
    private final String fieldName;

    private ProductValidationSchemeField(short thriftId, String fieldName) {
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
