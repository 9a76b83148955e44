package unnamed;

import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TField;

/**
 * The fields of the ackedAppend arguments.
 */
public enum AckedAppendArgsField implements TFieldIdEnum {
    EVT((short) 1, "evt");

    private final short thriftId;
    private final String fieldName;

    private AckedAppendArgsField(short thriftId, String fieldName) {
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
