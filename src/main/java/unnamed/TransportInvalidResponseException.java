package unnamed;

import org.apache.thrift.transport.TTransportException;

/**
 * The transport got a reply it could not read.
 */
public class TransportInvalidResponseException extends TTransportException {
    private static final long serialVersionUID = 1L;

    public TransportInvalidResponseException() {
    }
}
