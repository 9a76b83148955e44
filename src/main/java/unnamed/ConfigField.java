package unnamed;

import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TField;

/**
 * The fields of Configurations.
 */
public enum ConfigField implements TFieldIdEnum {
    REVISION((short) 1, "revision"),
    CONFIG_MAP((short) 2, "configMap");

    private final short thriftId;
    private final String fieldName;

    private ConfigField(short thriftId, String fieldName) {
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
