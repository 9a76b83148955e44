package unnamed;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

/**
 * The kinds of access token the client can ask the server for; getValue is the number sent. On
 * the wire a request is a struct whose field 1 holds that number.
 */
public enum AccessTokenRequest {
    OBS_VIDEO(1);

    private final int value;

    private AccessTokenRequest(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }

    /** Writes the request struct for acquireEncryptedAccessToken. */
    public final void write(TProtocol oprot) throws TException {
        oprot.writeStructBegin(new TStruct("AccessTokenRequest"));
        oprot.writeFieldBegin(new TField("featureType", TType.I32, (short) 1));
        oprot.writeI32(value);
        oprot.writeFieldEnd();
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }
}
