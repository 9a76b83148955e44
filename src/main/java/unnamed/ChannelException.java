package unnamed;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;

/**
 * The error that the channel service sends back: a ChannelErrorCode and a detail text. read fills it
 * from a reply (field 1 code, 2 detail); unknown or mistyped fields are skipped.
 */
public class ChannelException extends Exception {
    private static final long serialVersionUID = 1L;

    public ChannelErrorCode errorCode;
    public String detail;

    public ChannelException() {
    }

    public final void read(TProtocol iprot) throws TException {
        iprot.readStructBegin();
        while (true) {
            TField field = iprot.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            if (field.id == 1 && field.type == TType.I32) {
                errorCode = ChannelErrorCode.findByValue(iprot.readI32());
            } else if (field.id == 2 && field.type == TType.STRING) {
                detail = iprot.readString();
            } else {
                TProtocolUtil.skip(iprot, field.type);
            }
            iprot.readFieldEnd();
        }
        iprot.readStructEnd();
    }

    @Override
    public String getMessage() {
        return detail;
    }

    @Override
    public String toString() {
        return "ChannelException(errorCode:" + errorCode + ", detail:" + detail + ")";
    }
}
