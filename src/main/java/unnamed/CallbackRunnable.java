package unnamed;

final class CallbackRunnable
    implements Runnable
{
    final BufferedProcessor owner;
    private final Throwable error;
    private final boolean cancelled;
    private final Object item;
    private final Object result;

    CallbackRunnable(BufferedProcessor owner, Object item, Object result, Throwable error, boolean cancelled)
    {
        this.owner = owner;
        this.item = item;
        this.result = result;
        this.error = error;
        this.cancelled = cancelled;
    }

    /**
     * Each runnable delivers exactly one callback: cancelItem if the cancelled flag is set, else
     * onError if there is an error, else onSuccess, even with a null value.
     */
    @Override
    public final void run()
    {
        if (this.cancelled)
        {
            try
            {
                this.owner.cancelItem(this.item);
            }
            catch (Throwable e)
            {
                e.printStackTrace();
            }
        }
        else if (this.error != null)
        {
            try
            {
                this.owner.onError(this.item, this.error);
            }
            catch (Throwable e)
            {
                e.printStackTrace();
            }
        }
        else
        {
            try
            {
                this.owner.onSuccess(this.item, this.result);
            }
            catch (Throwable e)
            {
                e.printStackTrace();
            }
        }
    }
}
