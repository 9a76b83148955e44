package unnamed;

import org.apache.thrift.transport.TTransportException;

/**
 * The transport was denied by the gateway.
 */
public class TransportDeniedLegyException extends TTransportException {
    private static final long serialVersionUID = 1L;

    public TransportDeniedLegyException() {
    }
}
