package unnamed;

import org.apache.thrift.TFieldIdEnum;

/**
 * The fields of PublicKeychain.
 */
public enum PublicKeychainField implements TFieldIdEnum {
    PUBLIC_KEYS((short) 1, "publicKeys");

    private final short thriftId;
    private final String fieldName;

    private PublicKeychainField(short thriftId, String fieldName) {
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
