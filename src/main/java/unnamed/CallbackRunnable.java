package unnamed;

final class CallbackRunnable
    implements Runnable
{
    final BufferedProcessor owner;
    private final Throwable error;
    private final boolean cancelled;
    private final Object value;
    private final Object value2;

    CallbackRunnable(BufferedProcessor paramBufferedProcessor, Object paramObject1, Object paramObject2, Throwable paramThrowable, boolean paramBoolean)
    {
        this.owner = paramBufferedProcessor;
        this.value = paramObject1;
        this.value2 = paramObject2;
        this.error = paramThrowable;
        this.cancelled = paramBoolean;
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
                this.owner.cancelItem(this.value);
            }
            catch (Throwable localThrowable1)
            {
                localThrowable1.printStackTrace();
            }
        }
        else if (this.error != null)
        {
            try
            {
                this.owner.onError(this.value, this.error);
            }
            catch (Throwable localThrowable2)
            {
                localThrowable2.printStackTrace();
            }
        }
        else
        {
            try
            {
                this.owner.onSuccess(this.value, this.value2);
            }
            catch (Throwable localThrowable3)
            {
                localThrowable3.printStackTrace();
            }
        }
    }
}
