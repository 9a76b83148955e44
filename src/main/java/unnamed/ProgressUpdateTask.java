package unnamed;

import jp.quatenex.line.barato.customview.DownloadProgressDialog;

/**
 * Moves a download's progress dialog on, on the thread of the handler it is posted to.
 */
final class ProgressUpdateTask implements Runnable {
    final FileDownloadTask task;
    private final DownloadProgressDialog dialog;
    private final long done;
    private final long total;

    ProgressUpdateTask(FileDownloadTask task, DownloadProgressDialog dialog, long done, long total) {
        this.task = task;
        this.dialog = dialog;
        this.done = done;
        this.total = total;
    }

    @Override
    public final void run() {
        this.dialog.updateProgress(this.done, this.total);
    }
}
