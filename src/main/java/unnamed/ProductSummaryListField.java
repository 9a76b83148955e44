package unnamed;

import org.apache.thrift.TFieldIdEnum;

/**
 * The fields of ProductSummaryList.
 */
public enum ProductSummaryListField implements TFieldIdEnum {
    PRODUCT_LIST((short) 1, "productList"),
    OFFSET((short) 2, "offset"),
    TOTAL_SIZE((short) 3, "totalSize");

    private final short thriftId;
    private final String fieldName;

    private ProductSummaryListField(short thriftId, String fieldName) {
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
