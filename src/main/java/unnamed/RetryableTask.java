/*
 * Wraps doTask, counting consecutive failures per instance; an exception counts as a failure.
 */
package unnamed;

abstract class RetryableTask implements TaskHandler
{
    String name;
    int maxRetries = 10;

    private int retryCount = 0;

    @Override
    public final boolean execute()
    {
        boolean result = false;
        try
        {
            result = doTask();
        }
        catch (Exception e)
        {
        }

        if (result)
        {
            retryCount = 0;
        }
        else if (maxRetries < retryCount)
        {
            retryCount = 0;
            result = true;
        }
        else
        {
            retryCount++;
        }
        return result;
    }

    protected abstract boolean doTask() throws Exception;
}
