package unnamed;

import org.apache.thrift.TFieldIdEnum;

/**
 * The fields of RequestTokenResponse.
 */
public enum RequestTokenResponseField implements TFieldIdEnum {
    REQUEST_TOKEN((short) 1, "requestToken"),
    RETURN_URL((short) 2, "returnUrl");

    private final short thriftId;
    private final String fieldName;

    private RequestTokenResponseField(short thriftId, String fieldName) {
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
