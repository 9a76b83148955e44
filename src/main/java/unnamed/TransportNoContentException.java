package unnamed;

import org.apache.thrift.transport.TTransportException;

/**
 * The transport got a reply without content.
 */
public class TransportNoContentException extends TTransportException {
    private static final long serialVersionUID = 1L;

    public TransportNoContentException() {
    }
}
