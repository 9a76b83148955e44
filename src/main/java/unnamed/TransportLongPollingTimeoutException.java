package unnamed;

import org.apache.thrift.transport.TTransportException;

/**
 * A long-polling request on the transport timed out without news.
 */
public class TransportLongPollingTimeoutException extends TTransportException {
    private static final long serialVersionUID = 1L;

    public TransportLongPollingTimeoutException() {
    }
}
