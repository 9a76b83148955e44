package unnamed;

import org.apache.thrift.TFieldIdEnum;

/**
 * The fields of PaidCallResponse.
 */
public enum PaidCallResponseField implements TFieldIdEnum {
    HOST((short) 1, "host"),
    DIALING((short) 2, "dialing"),
    TOKEN((short) 3, "token"),
    SPOT_ITEMS((short) 4, "spotItems");

    private final short thriftId;
    private final String fieldName;

    private PaidCallResponseField(short thriftId, String fieldName) {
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
