package unnamed;

/**
 * Carries the ThriftFault of a failed call; wrapException produces it.
 */
public class ThriftErrorException extends AsyncFailure
{
    private static final long serialVersionUID = 1L;
    private final ThriftFault fault;

    public ThriftErrorException(ThriftFault thriftFault)
    {
        fault = thriftFault;
    }
}
