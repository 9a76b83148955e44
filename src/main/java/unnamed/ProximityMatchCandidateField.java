package unnamed;

import org.apache.thrift.TFieldIdEnum;

/**
 * The fields of ProximityMatchCandidateEntry.
 */
public enum ProximityMatchCandidateField implements TFieldIdEnum {
    CONTACT((short) 1, "contact"),
    BUDDY_DETAIL((short) 11, "buddyDetail");

    private final short thriftId;
    private final String fieldName;

    private ProximityMatchCandidateField(short thriftId, String fieldName) {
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
