package unnamed;

import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TMap;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;

/**
 * The error that the messaging server's services send back: an ErrorCode, a reason and extra
 * parameters. read fills it from a reply (field 1 code, 2 reason, 3 parameter map); unknown or
 * mistyped fields are skipped. Unchecked: the clients' recv methods pass it on undeclared, while
 * their blocking callers catch it.
 */
public class ServiceException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public ErrorCode code;
    public String reason;
    public Map parameterMap;

    public ServiceException() {
    }

    public ServiceException(ErrorCode code, String reason, Map parameterMap) {
        this.code = code;
        this.reason = reason;
        this.parameterMap = parameterMap;
    }

    public final void read(TProtocol iprot) throws TException {
        iprot.readStructBegin();
        while (true) {
            TField field = iprot.readFieldBegin();
            if (field.type == 0) {
                break;
            }
            if (field.id == 1 && field.type == 8) {
                code = ErrorCode.findByValue(iprot.readI32());
            } else if (field.id == 2 && field.type == 11) {
                reason = iprot.readString();
            } else if (field.id == 3 && field.type == 13) {
                TMap map = iprot.readMapBegin();
                parameterMap = new HashMap(2 * map.size);
                for (int i = 0; i < map.size; i++) {
                    String key = iprot.readString();
                    parameterMap.put(key, iprot.readString());
                }
                iprot.readMapEnd();
            } else {
                TProtocolUtil.skip(iprot, field.type);
            }
            iprot.readFieldEnd();
        }
        iprot.readStructEnd();
    }

    @Override
    public String getMessage() {
        return reason;
    }

    @Override
    public String toString() {
        return "ServiceException(code:" + code + ", reason:" + reason + ", parameterMap:" + parameterMap + ")";
    }
}
