/*
 * Checked exception thrown when a cancellation check reports that the work should stop.
 */
package unnamed;

public class CancelledException extends Exception
{

    private static final long serialVersionUID = 1L;

    public CancelledException()
    {
    }

    public CancelledException(String message)
    {
        super(message);
    }

}
