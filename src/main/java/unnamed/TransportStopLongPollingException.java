package unnamed;

import org.apache.thrift.transport.TTransportException;

/**
 * Long polling on the transport was stopped.
 */
public class TransportStopLongPollingException extends TTransportException {
    private static final long serialVersionUID = 1L;

    public TransportStopLongPollingException() {
    }
}
