/*
 * Processor whose items are Deadline objects. processItem waits until the item's deadline and then
 * calls computeResult, giving null instead if the wait was cancelled or interrupted. When a newer,
 * different item replaces one in progress, cancelItem cancels its Deadline, which ends that wait
 * early.
 */
package unnamed;

public abstract class DeadlineTask extends ListBuffer
{
    private Object runItem(Deadline deadline)
        throws Exception
    {
        try
        {
            deadline.awaitDeadline();
            if (!deadline.isCancelled())
            {
                return computeResult(deadline);
            }
        }
        catch (InterruptedException localInterruptedException)
        {
        }
        return null;
    }

    protected abstract Object computeResult(Deadline deadline)
        throws Exception;

    @Override
    protected void cancelItem(Object item)
    {
        cancelDeadline((Deadline)item);
    }

    protected void cancelDeadline(Deadline deadline)
    {
        if (deadline != null)
            deadline.cancel();
    }

    @Override
    protected final Object processItem(Object item)
        throws Exception
    {
        return runItem((Deadline)item);
    }
}
