package unnamed;

import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TField;

/**
 * The fields of ChannelDomain.
 */
public enum ChannelDomainField implements TFieldIdEnum {
    HOST((short) 1, "host"),
    REMOVED((short) 2, "removed");

    private final short thriftId;
    private final String fieldName;

    private ChannelDomainField(short thriftId, String fieldName) {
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
