package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;

/**
 * A message box as the talk server returns it from getMessageBox: its id, how many messages it
 * holds in all, and the latest of them (Message3), newest last.
 */
public class MessageBox {

    public String id;
    public long totalCount;
    public List messages;

    public void read(TProtocol iprot) throws TException {
        iprot.readStructBegin();
        while (true) {
            TField field = iprot.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            if (field.id == 1 && field.type == TType.STRING) {
                id = iprot.readString();
            } else if (field.id == 2 && field.type == TType.I64) {
                totalCount = iprot.readI64();
            } else if (field.id == 3 && field.type == TType.LIST) {
                TList list = iprot.readListBegin();
                messages = new ArrayList(list.size);
                for (int i = 0; i < list.size; i++) {
                    Message3 message = new Message3();
                    message.readFrom(iprot);
                    messages.add(message);
                }
                iprot.readListEnd();
            } else {
                TProtocolUtil.skip(iprot, field.type);
            }
            iprot.readFieldEnd();
        }
        iprot.readStructEnd();
    }
}
