package unnamed;

import java.util.TimerTask;

/**
 * Each tick moves the sync's shown progress a step on, so it keeps moving during long steps.
 */
final class ProgressTimerTask extends TimerTask {
    final SyncDataTask task;

    ProgressTimerTask(SyncDataTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        this.task.updateProgress();
    }
}
