package unnamed;

import org.apache.thrift.TFieldIdEnum;

/**
 * The fields of ProductDetail.
 */
public enum ProductDetailField implements TFieldIdEnum {
    ID((short) 1, "id"),
    BILLING_ITEM_ID((short) 2, "billingItemId"),
    TYPE((short) 3, "type"),
    NAME((short) 11, "name"),
    AUTHOR((short) 12, "author"),
    DETAILS((short) 13, "details"),
    COPYRIGHT((short) 14, "copyright"),
    NOTICE((short) 15, "notice"),
    LATEST_VERSION((short) 21, "latestVersion"),
    LATEST_VERSION_STRING((short) 22, "latestVersionString"),
    VERSION((short) 23, "version"),
    VERSION_STRING((short) 24, "versionString"),
    APPLICATION_VERSION_RANGE((short) 25, "applicationVersionRange"),
    OWNED((short) 31, "owned"),
    GRANTED_BY_DEFAULT((short) 32, "grantedByDefault"),
    VALID_FOR((short) 41, "validFor"),
    VALID_UNTIL((short) 42, "validUntil"),
    ON_SALE((short) 51, "onSale"),
    SALES_FLAGS((short) 52, "salesFlags"),
    AVAILABLE_FOR_PRESENT((short) 53, "availableForPresent"),
    AVAILABLE_FOR_MYSELF((short) 54, "availableForMyself"),
    PRICE_TIER((short) 61, "priceTier"),
    PRICE((short) 62, "price"),
    PRICE_IN_LINE_COIN((short) 63, "priceInLineCoin"),
    IMAGES((short) 91, "images"),
    ATTRIBUTES((short) 92, "attributes");

    private final short thriftId;
    private final String fieldName;

    private ProductDetailField(short thriftId, String fieldName) {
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
