package unnamed;

/**
 * Tells one listener of a shop download the progress reached so far, on the task's executor.
 */
final class ProgressNotifyTask implements Runnable {
    final ShopDownloadTask task;
    final DownloadCallback callback;

    ProgressNotifyTask(ShopDownloadTask task, DownloadCallback callback) {
        this.task = task;
        this.callback = callback;
    }

    @Override
    public final void run() {
        this.task.notifyProgressListener(this.callback);
    }
}
