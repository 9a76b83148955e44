package unnamed;

import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TField;

/**
 * The fields of CoinHistory.
 */
public enum CoinHistoryField implements TFieldIdEnum {
    PAY_DATE((short) 1, "payDate"),
    COIN_BALANCE((short) 2, "coinBalance"),
    COIN((short) 3, "coin"),
    PRICE((short) 4, "price"),
    TITLE((short) 5, "title"),
    REFUND((short) 6, "refund"),
    PAY_SEQ((short) 7, "paySeq"),
    CURRENCY((short) 8, "currency"),
    CURRENCY_SIGN((short) 9, "currencySign"),
    DISPLAY_PRICE((short) 10, "displayPrice"),
    PAYLOAD((short) 11, "payload"),
    CHANNEL_ID((short) 12, "channelId");

    private final short thriftId;
    private final String fieldName;

    private CoinHistoryField(short thriftId, String fieldName) {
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
