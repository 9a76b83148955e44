package unnamed;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;

/**
 * The client description that registerClientInfo sends. The app sets none of its fields, so it
 * goes out as an empty struct, and any field a peer sends back is skipped.
 */
public class ClientInfo {

    private static final TStruct STRUCT_DESC = new TStruct("ClientInfo");

    public void read(TProtocol protocol) throws TException {
        protocol.readStructBegin();
        while (true) {
            TField field = protocol.readFieldBegin();
            if (field.type == 0) {
                break;
            }
            TProtocolUtil.skip(protocol, field.type);
            protocol.readFieldEnd();
        }
        protocol.readStructEnd();
    }

    public void write(TProtocol protocol) throws TException {
        protocol.writeStructBegin(STRUCT_DESC);
        protocol.writeFieldStop();
        protocol.writeStructEnd();
    }
}
