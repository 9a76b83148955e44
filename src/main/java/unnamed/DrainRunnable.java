/*
 * Drain loop run on the processor's serial executor. Each pass takes the latest pending item,
 * starts its processing and blocks until its PendingResult completes. The result field holds the
 * item in progress, so resendIfChanged, called from offer or flush on other threads, can cancel
 * it.
 */
package unnamed;

final class DrainRunnable
    implements Runnable
{
    final BufferedProcessor owner;
    private PendingResult result;

    DrainRunnable(BufferedProcessor owner)
    {
        this.owner = owner;
    }

    // Cancels the item in progress when a different item is offered
    public final boolean resendIfChanged(Object item)
    {
        // Example: with input A in progress and new item B, A is cancelled, cancelItem(A) is
        // scheduled and true is returned. If the new item equals A, or A has already completed,
        // nothing happens.
        PendingResult current = this.result;
        if (current != null)
        {
            Object currentInput = current.input;
            if ((currentInput != null) && (!currentInput.equals(item)) && (current.cancel()))
            {
                this.owner.dispatchCancelled(currentInput);
                return true;
            }
        }
        return false;
    }

    // Processes the latest queued item until nothing is pending, then reports the last result
    @Override
    public final void run()
    {
        Throwable error = null;
        Object value = null;
        try
        {
            Object item;
            boolean pollAgain;
            do
            {
                synchronized (this.owner.pending)
                {
                    item = this.owner.pollLatest(this.owner.pending);
                }
                if (item != null)
                {
                    this.result = new PendingResult(this.owner, item);
                    this.owner.processAsync(item, this.result);
                    try
                    {
                        this.result.awaitDone();
                        // A cancelled or interrupted item yields no callback. Its outcome is
                        // discarded and the loop polls again. If nothing is pending, item becomes
                        // null and nothing is dispatched.
                        if ((!this.result.done) || (this.result.cancelled))
                        {
                            error = null;
                            value = null;
                            pollAgain = true;
                            continue;
                        }
                        value = this.result.value;
                        error = this.result.error;
                        // Draining continues while newer items have arrived, so only the last item
                        // completed before the list empties is reported.
                        pollAgain = this.owner.hasPending();
                        continue;
                    }
                    catch (InterruptedException localInterruptedException)
                    {
                        error = null;
                        value = null;
                    }
                    pollAgain = true;
                }
                else
                    pollAgain = false;
            }
            while (pollAgain);
            if (item != null)
                this.owner.dispatchResult(item, value, error);
        }
        finally
        {
            // Cleared even when an exception escapes, so a later offer can start a new drain.
            this.owner.running.set(false);
        }
    }
}
