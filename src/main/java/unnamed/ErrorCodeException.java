/*
 * Failure that carries the positive numeric status code of a non-success response.
 */
package unnamed;

public class ErrorCodeException extends AsyncFailure
{
    private static final long serialVersionUID = 1L;
    private final int statusCode;

    public ErrorCodeException(int code)
    {
        statusCode = code;
    }
}
