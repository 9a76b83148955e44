package unnamed;

import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TField;

/**
 * The fields of ApprovedChannelInfo.
 */
public enum ApprovedChannelInfoField implements TFieldIdEnum {
    CHANNEL_INFO((short) 1, "channelInfo"),
    APPROVED_AT((short) 2, "approvedAt");

    private final short thriftId;
    private final String fieldName;

    private ApprovedChannelInfoField(short thriftId, String fieldName) {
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
