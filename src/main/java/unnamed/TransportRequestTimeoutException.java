package unnamed;

import org.apache.thrift.transport.TTransportException;

/**
 * A request on the transport timed out.
 */
public class TransportRequestTimeoutException extends TTransportException {
    private static final long serialVersionUID = 1L;

    public TransportRequestTimeoutException() {
    }
}
