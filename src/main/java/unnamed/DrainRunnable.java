package unnamed;

final class DrainRunnable
    implements Runnable
{
    final BufferedProcessor owner;
    private PendingResult result;

    DrainRunnable(BufferedProcessor paramBufferedProcessor)
    {
        this.owner = paramBufferedProcessor;
    }

    // Cancels the item in progress when a different item is offered
    public final boolean resendIfChanged(Object paramObject)
    {
        PendingResult localPendingResult = this.result;
        if (localPendingResult != null)
        {
            Object localObject = localPendingResult.input;
            if ((localObject != null) && (!localObject.equals(paramObject)) && (localPendingResult.cancel()))
            {
                // The cancelled input goes to cancelItem on the callback executor.
                this.owner.dispatchCancelled(localObject);
                return true;
            }
        }
        return false;
    }

    // Processes the latest queued item until nothing is pending, then reports the last result
    @Override
    public final void run()
    {
        Throwable localThrowable = null;
        Object localObject1 = null;
        try
        {
            Object localObject2;
            boolean bool;
            do
            {
                synchronized (this.owner.pending)
                {
                    localObject2 = this.owner.pollLatest(this.owner.pending);
                }
                if (localObject2 != null)
                {
                    this.result = new PendingResult(this.owner, localObject2);
                    this.owner.processAsync(localObject2, this.result);
                    try
                    {
                        this.result.awaitDone();
                        // A cancelled or interrupted run loops back to poll again. If the queue is
                        // empty at that point, nothing is reported.
                        if ((!this.result.done) || (this.result.cancelled))
                        {
                            localThrowable = null;
                            localObject1 = null;
                            bool = true;
                            continue;
                        }
                        localObject1 = this.result.value;
                        localThrowable = this.result.error;
                        bool = this.owner.hasPending();
                        continue;
                    }
                    catch (InterruptedException localInterruptedException)
                    {
                        localThrowable = null;
                        localObject1 = null;
                    }
                    bool = true;
                }
                else
                    bool = false;
            }
            while (bool);
            // The loop exits with a null item only after an empty poll. In that case the last item
            // was cancelled, so nothing is dispatched.
            if (localObject2 != null)
                this.owner.dispatchResult(localObject2, localObject1, localThrowable);
        }
        finally
        {
            // Always cleared, even on exceptions, so a later offer can start a new drain.
            this.owner.running.set(false);
        }
    }
}
