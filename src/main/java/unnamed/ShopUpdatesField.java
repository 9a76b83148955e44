package unnamed;

import org.apache.thrift.TFieldIdEnum;

/**
 * The fields of ShopUpdates.
 */
public enum ShopUpdatesField implements TFieldIdEnum {
    SHOP_ID((short) 1, "shopId"),
    LATEST_UPDATE_TIME((short) 11, "latestUpdateTime");

    private final short thriftId;
    private final String fieldName;

    private ShopUpdatesField(short thriftId, String fieldName) {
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
