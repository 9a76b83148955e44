/*
 * Failure for a no-content response; headers holds that response's headers when given.
 */
package unnamed;

import java.util.Map;

public class NoContentException extends AsyncFailure
{
    private static final long serialVersionUID = 1L;
    public Map headers;

    public NoContentException()
    {
    }

    public NoContentException(Map map)
    {
        headers = map;
    }
}
