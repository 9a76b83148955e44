package jp.quatenex.line.barato;

/**
 * Scheduled by WakeLockScheduler.acquire: when the timeout ends, releases the tag's wake lock,
 * unless a later acquire gave the tag a new id in the meantime.
 */
final class WakeLockReleaseTask implements Runnable {
    private final WakeLockTag tag;
    private final WakeLockScheduler scheduler;
    private final int id;

    WakeLockReleaseTask(WakeLockTag tag, WakeLockScheduler scheduler, int id) {
        this.tag = tag;
        this.scheduler = scheduler;
        this.id = id;
    }

    @Override
    public final void run() {
        scheduler.release(tag, id);
    }
}
