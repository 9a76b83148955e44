package unnamed;

import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TField;

/**
 * The fields of CoinHistoryCondition.
 */
public enum CoinHistoryConditionField implements TFieldIdEnum {
    START((short) 1, "start"),
    SIZE((short) 2, "size"),
    LANGUAGE((short) 3, "language"),
    EDDT((short) 4, "eddt"),
    APP_STORE_CODE((short) 5, "appStoreCode");

    private final short thriftId;
    private final String fieldName;

    private CoinHistoryConditionField(short thriftId, String fieldName) {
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
