package unnamed;

/**
 * Runs FlushManager.performRelease with one fixed FlushReason on whatever executes this Runnable.
 */
final class ReloadTask implements Runnable
{
    final FlushReason target;

    ReloadTask(final FlushReason target)
    {
        this.target = target;
    }

    @Override
    public final void run()
    {
        FlushManager.performRelease(target);
    }
}
