package unnamed;

import org.apache.thrift.transport.TTransportException;

/**
 * The transport's connection was reset during a request.
 */
public class TransportResetConnectionException extends TTransportException {
    private static final long serialVersionUID = 1L;

    public TransportResetConnectionException() {
    }
}
