package unnamed;

import org.apache.thrift.TFieldIdEnum;

/**
 * The fields of ProductList.
 */
public enum ProductListField implements TFieldIdEnum {
    HAS_NEXT((short) 1, "hasNext"),
    BANNER_SEQUENCE((short) 4, "bannerSequence"),
    BANNER_TARGET_TYPE((short) 5, "bannerTargetType"),
    BANNER_TARGET_PATH((short) 6, "bannerTargetPath"),
    PRODUCT_LIST((short) 7, "productList"),
    BANNER_LANG((short) 8, "bannerLang");

    private final short thriftId;
    private final String fieldName;

    private ProductListField(short thriftId, String fieldName) {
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
