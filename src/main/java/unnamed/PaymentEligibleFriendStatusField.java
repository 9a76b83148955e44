package unnamed;

import org.apache.thrift.TFieldIdEnum;

/**
 * The fields of PaymentEligibleFriendStatus.
 */
public enum PaymentEligibleFriendStatusField implements TFieldIdEnum {
    MID((short) 1, "mid"),
    STATUS((short) 2, "status");

    private final short thriftId;
    private final String fieldName;

    private PaymentEligibleFriendStatusField(short thriftId, String fieldName) {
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
