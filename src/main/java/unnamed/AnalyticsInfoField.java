package unnamed;

import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TField;

/**
 * The fields of AnalyticsInfo.
 */
public enum AnalyticsInfoField implements TFieldIdEnum {
    GA_SAMPLING_RATE((short) 1, "gaSamplingRate"),
    TMID((short) 2, "tmid");

    private final short thriftId;
    private final String fieldName;

    private AnalyticsInfoField(short thriftId, String fieldName) {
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
