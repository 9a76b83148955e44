package unnamed;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

/**
 * Reply struct of the ackedAppend call: field 0 holds the AckResult when the call succeeded.
 */
public class AckedAppendResult implements TBase<AckedAppendResult, AckedAppendResult.Fields> {
    private static final long serialVersionUID = 1L;
    private static final TStruct STRUCT_DESC = new TStruct("ackedAppend_result");
    private static final TField SUCCESS_FIELD_DESC = new TField("success", TType.I32, (short) 0);

    public AckResult success;

    public enum Fields implements TFieldIdEnum {
        SUCCESS((short) 0, "success");

        private final short thriftId;
        private final String fieldName;

        Fields(short thriftId, String fieldName) {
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

    public AckedAppendResult() {
    }

    public final boolean isSetSuccess() {
        return success != null;
    }

    @Override
    public void read(TProtocol iprot) throws TException {
        iprot.readStructBegin();
        while (true) {
            TField field = iprot.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            if (field.id == 0 && field.type == TType.I32) {
                success = AckResult.findByValue(iprot.readI32());
            } else {
                TProtocolUtil.skip(iprot, field.type);
            }
            iprot.readFieldEnd();
        }
        iprot.readStructEnd();
    }

    @Override
    public void write(TProtocol oprot) throws TException {
        oprot.writeStructBegin(STRUCT_DESC);
        if (success != null) {
            oprot.writeFieldBegin(SUCCESS_FIELD_DESC);
            oprot.writeI32(success.getValue());
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    @Override
    public Fields fieldForId(int fieldId) {
        return fieldId == 0 ? Fields.SUCCESS : null;
    }

    @Override
    public boolean isSet(Fields field) {
        return isSetSuccess();
    }

    @Override
    public Object getFieldValue(Fields field) {
        return success;
    }

    @Override
    public void setFieldValue(Fields field, Object value) {
        success = (AckResult) value;
    }

    @Override
    public AckedAppendResult deepCopy() {
        AckedAppendResult copy = new AckedAppendResult();
        copy.success = success;
        return copy;
    }

    @Override
    public void clear() {
        success = null;
    }

    @Override
    public int compareTo(AckedAppendResult other) {
        int c = Boolean.compare(isSetSuccess(), other.isSetSuccess());
        if (c != 0 || !isSetSuccess()) {
            return c;
        }
        return TBaseHelper.compareTo(success, other.success);
    }

    @Override
    public String toString() {
        return "ackedAppend_result(success:" + success + ")";
    }
}
