package unnamed;

final class ProcessRunnable
    implements Runnable
{
    final Object input;
    final BufferedProcessor owner;
    final PendingResult result;

    ProcessRunnable(BufferedProcessor paramBufferedProcessor, Object paramObject, PendingResult paramPendingResult)
    {
        this.owner = paramBufferedProcessor;
        this.input = paramObject;
        this.result = paramPendingResult;
    }

    /**
     * Any throwable, including runtime errors from processItem, goes into the result. A result
     * that was already cancelled ignores the late value.
     */
    @Override
    public final void run()
    {
        try
        {
            Object localObject = this.owner.processItem(this.input);
            this.result.setValue(localObject);
        }
        catch (Throwable localThrowable)
        {
            this.result.setError(localThrowable);
        }
    }
}
