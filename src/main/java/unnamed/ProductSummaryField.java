package unnamed;

import org.apache.thrift.TFieldIdEnum;

/**
 * The fields of ProductSummary.
 */
public enum ProductSummaryField implements TFieldIdEnum {
    ID((short) 1, "id"),
    LATEST_VERSION((short) 21, "latestVersion"),
    APPLICATION_VERSION_RANGE((short) 25, "applicationVersionRange"),
    ATTRIBUTES((short) 92, "attributes");

    private final short thriftId;
    private final String fieldName;

    private ProductSummaryField(short thriftId, String fieldName) {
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
