package unnamed;

import org.apache.thrift.TFieldIdEnum;

/**
 * The fields of RegisterWithSnsIdResult.
 */
public enum RegisterWithSnsIdResultField implements TFieldIdEnum {
    AUTH_TOKEN((short) 1, "authToken"),
    USER_CREATED((short) 2, "userCreated");

    private final short thriftId;
    private final String fieldName;

    private RegisterWithSnsIdResultField(short thriftId, String fieldName) {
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
