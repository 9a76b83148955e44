package unnamed;

import org.apache.thrift.transport.TTransport;

/**
 * A second compact protocol over a client's transport that only reads replies, so that a client
 * that polls keeps its reading state apart from the protocol it writes requests with.
 */
final class InputMessageProtocol extends MessageProtocol {
    InputMessageProtocol(TTransport transport) {
        super(transport);
    }
}
