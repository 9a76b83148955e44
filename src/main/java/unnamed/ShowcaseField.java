package unnamed;

import org.apache.thrift.TFieldIdEnum;

/**
 * The fields of Showcase.
 */
public enum ShowcaseField implements TFieldIdEnum {
    ID((short) 1, "id"),
    NAME((short) 11, "name"),
    PRODUCT_LIST((short) 21, "productList"),
    OFFSET((short) 22, "offset"),
    TOTAL_SIZE((short) 23, "totalSize"),
    BANNER((short) 31, "banner");

    private final short thriftId;
    private final String fieldName;

    private ShowcaseField(short thriftId, String fieldName) {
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
