package unnamed;

public abstract class DeadlineTask extends ListBuffer
{
    /**
     * Returns null if the wait was cancelled or interrupted, so computeResult runs only after the
     * full delay has passed.
     */
    private Object runItem(Deadline paramDeadline)
        throws Exception
    {
        try
        {
            paramDeadline.awaitDeadline();
            if (!paramDeadline.isCancelled())
            {
                return computeResult(paramDeadline);
            }
        }
        catch (InterruptedException localInterruptedException)
        {
        }
        return null;
    }

    protected abstract Object computeResult(Deadline paramDeadline)
        throws Exception;

    /**
     * Cancelling a queued item wakes its deadline wait, so runItem returns null without computing.
     */
    @Override
    protected void cancelItem(Object paramObject)
    {
        cancelDeadline((Deadline)paramObject);
    }

    protected void cancelDeadline(Deadline paramDeadline)
    {
        if (paramDeadline != null)
            paramDeadline.cancel();
    }

    @Override
    protected final Object processItem(Object paramObject)
        throws Exception
    {
        return runItem((Deadline)paramObject);
    }
}
