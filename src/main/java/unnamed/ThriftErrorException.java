package unnamed;

import org.apache.thrift.TException;

/**
 * Carries the TException of a failed call; wrapException produces it.
 */
public class ThriftErrorException extends AsyncFailure
{
    private static final long serialVersionUID = 1L;
    private final TException fault;

    public ThriftErrorException(TException thriftFault)
    {
        super(thriftFault, (byte) 0);
        fault = thriftFault;
    }
}
