package unnamed;

import org.apache.thrift.TFieldIdEnum;

/**
 * The fields of ShopException.
 */
public enum ShopExceptionField implements TFieldIdEnum {
    CODE((short) 1, "code"),
    REASON((short) 2, "reason"),
    PARAMETER_MAP((short) 3, "parameterMap");

    private final short thriftId;
    private final String fieldName;

    private ShopExceptionField(short thriftId, String fieldName) {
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
