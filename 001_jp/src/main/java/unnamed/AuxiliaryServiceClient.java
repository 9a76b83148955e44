package unnamed;

import org.apache.thrift.TException;
import org.apache.thrift.TServiceClient;
import org.apache.thrift.protocol.TProtocol;

/**
 * Client that the pool builds for service type 7; it sends nothing of its own.
 */
public final class AuxiliaryServiceClient extends TServiceClient {
    public AuxiliaryServiceClient(TProtocol prot) {
        super(prot, prot);
    }

    public AuxiliaryServiceClient(TProtocol iprot, TProtocol oprot) {
        super(iprot, oprot);
    }

    /**
     * Throws t as it is; the receive methods declare no exceptions, so a ServiceException or
     * TException from the reply reaches the caller unwrapped.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}
