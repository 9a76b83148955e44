package unnamed;

import org.apache.thrift.TFieldIdEnum;

/**
 * The fields of NeloEvent.
 */
public enum NeloEventField implements TFieldIdEnum {
    PROJECT_NAME((short) 1, "projectName"),
    PROJECT_VERSION((short) 2, "projectVersion"),
    LOG_TYPE((short) 3, "logType"),
    LOG_SOURCE((short) 4, "logSource"),
    BODY((short) 5, "body"),
    SEND_TIME((short) 6, "sendTime"),
    HOST((short) 7, "host"),
    FIELDS((short) 8, "fields");

    private final short thriftId;
    private final String fieldName;

    private NeloEventField(short thriftId, String fieldName) {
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
