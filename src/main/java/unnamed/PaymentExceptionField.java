package unnamed;

import org.apache.thrift.TFieldIdEnum;

/**
 * The fields of PaymentException.
 */
public enum PaymentExceptionField implements TFieldIdEnum {
    ERROR_CODE((short) 1, "errorCode"),
    DEBUG_REASON((short) 2, "debugReason"),
    SERVER_DEFINED_MESSAGE((short) 3, "serverDefinedMessage"),
    ERROR_DETAIL_MAP((short) 4, "errorDetailMap");

    private final short thriftId;
    private final String fieldName;

    private PaymentExceptionField(short thriftId, String fieldName) {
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
