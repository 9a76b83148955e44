/*
 * Runs processItem for one item on the callback executor and completes its PendingResult with the
 * value or the thrown error.
 */
package unnamed;

final class ProcessRunnable
    implements Runnable
{
    final Object input;
    final BufferedProcessor owner;
    final PendingResult result;

    ProcessRunnable(BufferedProcessor owner, Object input, PendingResult result)
    {
        this.owner = owner;
        this.input = input;
        this.result = result;
    }

    @Override
    public final void run()
    {
        try
        {
            // If the item was cancelled first, setValue or setError returns false and the outcome
            // is dropped.
            this.result.setValue(this.owner.processItem(this.input));
        }
        catch (Throwable localThrowable)
        {
            this.result.setError(localThrowable);
        }
    }
}
