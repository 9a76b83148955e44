package unnamed;

import org.apache.thrift.TFieldIdEnum;

/**
 * The fields of PublicKey.
 */
public enum PublicKeyField implements TFieldIdEnum {
    KEY_ALGORITHM((short) 1, "keyAlgorithm"),
    KEY_SIZE((short) 2, "keySize"),
    KEY_DATA((short) 3, "keyData"),
    CREATED_TIME((short) 4, "createdTime");

    private final short thriftId;
    private final String fieldName;

    private PublicKeyField(short thriftId, String fieldName) {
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
