package unnamed;

import java.io.Serializable;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;

/**
 * The server's RSA key for signing a request: the key's name, its modulus and exponent, and the
 * session key that goes into the signed text.
 */
public class SignatureResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    public String keyName;
    public String modulus;
    public String exponent;
    public String sessionKey;

    public SignatureResponse() {
    }

    public void read(TProtocol iprot) throws TException {
        iprot.readStructBegin();
        while (true) {
            TField field = iprot.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            if (field.type != TType.STRING || field.id < 1 || field.id > 4) {
                TProtocolUtil.skip(iprot, field.type);
            } else if (field.id == 1) {
                keyName = iprot.readString();
            } else if (field.id == 2) {
                modulus = iprot.readString();
            } else if (field.id == 3) {
                exponent = iprot.readString();
            } else {
                sessionKey = iprot.readString();
            }
            iprot.readFieldEnd();
        }
        iprot.readStructEnd();
    }
}
