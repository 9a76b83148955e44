package unnamed;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;

/**
 * What lookupContact answers for a contact: the name it is registered under and its phone number.
 */
public class ContactLookupResult {
    public String name;
    public String number;

    /**
     * Fields with an unknown id or an unexpected type are skipped.
     */
    public final void read(TProtocol iprot) throws TException {
        iprot.readStructBegin();
        for (TField field = iprot.readFieldBegin(); field.type != TType.STOP; field = iprot.readFieldBegin()) {
            if (field.id == 1 && field.type == TType.STRING) {
                this.name = iprot.readString();
            } else if (field.id == 2 && field.type == TType.STRING) {
                this.number = iprot.readString();
            } else {
                TProtocolUtil.skip(iprot, field.type);
            }
            iprot.readFieldEnd();
        }
        iprot.readStructEnd();
    }
}
