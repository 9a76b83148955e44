package unnamed;

/**
 * Tells a listener that joined after the download ended how it ended.
 */
final class CompletionNotifyTask implements Runnable {
    final ShopDownloadTask task;
    final DownloadCallback callback;

    CompletionNotifyTask(ShopDownloadTask task, DownloadCallback callback) {
        this.task = task;
        this.callback = callback;
    }

    @Override
    public final void run() {
        task.notifyCompletion(callback);
    }
}
