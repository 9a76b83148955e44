package unnamed;

import org.apache.thrift.transport.TTransportException;

/**
 * A transport failure reported only in debug builds.
 */
public class TransportDebugException extends TTransportException {
    private static final long serialVersionUID = 1L;

    public TransportDebugException() {
    }
}
