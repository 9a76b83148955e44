package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;

/**
 * The server's answer to a dictionary sync: the result for the main dictionary and one result for
 * each word dictionary that was sent.
 */
public class RevisionResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    public WordResult status;
    public List<WordResult> results;

    public void read(TProtocol iprot) throws TException {
        iprot.readStructBegin();
        while (true) {
            TField field = iprot.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            if (field.id == 1 && field.type == TType.STRUCT) {
                status = new WordResult();
                status.read(iprot);
            } else if (field.id == 2 && field.type == TType.LIST) {
                TList list = iprot.readListBegin();
                results = new ArrayList<WordResult>(list.size);
                for (int i = 0; i < list.size; i++) {
                    WordResult result = new WordResult();
                    result.read(iprot);
                    results.add(result);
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
