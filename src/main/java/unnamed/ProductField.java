package unnamed;

import org.apache.thrift.TFieldIdEnum;

/**
 * The fields of Product.
 */
public enum ProductField implements TFieldIdEnum {
    PRODUCT_ID((short) 1, "productId"),
    PACKAGE_ID((short) 2, "packageId"),
    VERSION((short) 3, "version"),
    AUTHOR_NAME((short) 4, "authorName"),
    ON_SALE((short) 5, "onSale"),
    VALID_DAYS((short) 6, "validDays"),
    SALE_TYPE((short) 7, "saleType"),
    COPYRIGHT((short) 8, "copyright"),
    TITLE((short) 9, "title"),
    DESCRIPTION_TEXT((short) 10, "descriptionText"),
    SHOP_ORDER_ID((short) 11, "shopOrderId"),
    FROM_MID((short) 12, "fromMid"),
    TO_MID((short) 13, "toMid"),
    VALID_UNTIL((short) 14, "validUntil"),
    PRICE_TIER((short) 15, "priceTier"),
    PRICE((short) 16, "price"),
    CURRENCY((short) 17, "currency"),
    CURRENCY_SYMBOL((short) 18, "currencySymbol"),
    PAYMENT_TYPE((short) 19, "paymentType"),
    CREATE_DATE((short) 20, "createDate"),
    OWN_FLAG((short) 21, "ownFlag"),
    EVENT_TYPE((short) 22, "eventType"),
    URL_SCHEMA((short) 23, "urlSchema"),
    DOWNLOAD_URL((short) 24, "downloadUrl"),
    BUDDY_MID((short) 25, "buddyMid"),
    PUBLISH_SINCE((short) 26, "publishSince"),
    NEW_FLAG((short) 27, "newFlag"),
    MISSION_FLAG((short) 28, "missionFlag"),
    CATEGORIES((short) 29, "categories"),
    MISSION_BUTTON_TEXT((short) 30, "missionButtonText"),
    MISSION_SHORT_DESCRIPTION((short) 31, "missionShortDescription"),
    GRANTED_BY_DEFAULT((short) 41, "grantedByDefault"),
    DISPLAY_ORDER((short) 42, "displayOrder"),
    AVAILABLE_FOR_PRESENT((short) 43, "availableForPresent"),
    AVAILABLE_FOR_MYSELF((short) 44, "availableForMyself"),
    HAS_ANIMATION((short) 51, "hasAnimation"),
    HAS_SOUND((short) 52, "hasSound");

    private final short thriftId;
    private final String fieldName;

    private ProductField(short thriftId, String fieldName) {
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
