package unnamed;

/**
 * A task that can be stopped from another thread: cancel2 marks it, and the task's own work ends
 * at its next checkCancelled with a CancelledException2.
 */
public abstract class AbstractTask implements Abortable {

    private volatile boolean aborted = false;

    public void cancel2() {
        aborted = true;
    }

    @Override
    public final void abort() {
        cancel2();
    }

    @Override
    public final boolean isAborted() {
        return aborted;
    }

    protected final void checkCancelled() throws CancelledException2 {
        if (aborted) {
            throw new CancelledException2("cancelled");
        }
    }
}
