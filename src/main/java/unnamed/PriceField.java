package unnamed;

import org.apache.thrift.TFieldIdEnum;

/**
 * The fields of Price.
 */
public enum PriceField implements TFieldIdEnum {
    CURRENCY((short) 1, "currency"),
    AMOUNT((short) 2, "amount"),
    PRICE_STRING((short) 3, "priceString");

    private final short thriftId;
    private final String fieldName;

    private PriceField(short thriftId, String fieldName) {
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
