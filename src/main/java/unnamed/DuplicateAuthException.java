/*
 * Wraps a repeated auth error as a ServiceException with ErrorCode.INTERNAL_ERROR and a fixed
 * message.
 */
package unnamed;

public class DuplicateAuthException extends ServiceException
{

    private static final long serialVersionUID = 1L;

    public DuplicateAuthException()
    {
        super(ErrorCode.INTERNAL_ERROR, "already received auth error.", null);
    }
}
