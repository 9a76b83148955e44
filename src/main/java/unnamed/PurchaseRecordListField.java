package unnamed;

import org.apache.thrift.TFieldIdEnum;

/**
 * The fields of PurchaseRecordList.
 */
public enum PurchaseRecordListField implements TFieldIdEnum {
    PURCHASE_RECORDS((short) 1, "purchaseRecords"),
    OFFSET((short) 2, "offset"),
    TOTAL_SIZE((short) 3, "totalSize");

    private final short thriftId;
    private final String fieldName;

    private PurchaseRecordListField(short thriftId, String fieldName) {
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
