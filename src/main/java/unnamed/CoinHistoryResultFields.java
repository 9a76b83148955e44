package unnamed;

import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TField;

/**
 * The fields of CoinHistoryResult.
 */
public enum CoinHistoryResultFields implements TFieldIdEnum {
    HISTORYS((short) 1, "historys"),
    BALANCE((short) 2, "balance"),
    HAS_NEXT((short) 3, "hasNext");

    private final short thriftId;
    private final String fieldName;

    private CoinHistoryResultFields(short thriftId, String fieldName) {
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
