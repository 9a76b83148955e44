package unnamed;

import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.transport.TTransport;

/**
 * The compact protocol that the pooled service clients speak over their ThriftHttpClient.
 */
public class MessageProtocol extends TCompactProtocol {
    public MessageProtocol(TTransport transport) {
        super(transport);
    }
}
