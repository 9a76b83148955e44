package unnamed;

import org.apache.thrift.TFieldIdEnum;

/**
 * The fields of Operation.
 */
public enum OperationField implements TFieldIdEnum {
    REVISION((short) 1, "revision"),
    CREATED_TIME((short) 2, "createdTime"),
    TYPE((short) 3, "type"),
    REQ_SEQ((short) 4, "reqSeq"),
    CHECKSUM((short) 5, "checksum"),
    STATUS((short) 7, "status"),
    PARAM1((short) 10, "param1"),
    PARAM2((short) 11, "param2"),
    PARAM3((short) 12, "param3"),
    MESSAGE((short) 20, "message");

    private final short thriftId;
    private final String fieldName;

    private OperationField(short thriftId, String fieldName) {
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
