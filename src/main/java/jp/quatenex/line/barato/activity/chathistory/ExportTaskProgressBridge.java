/*
 * Adapts exporter progress into AsyncTask progress by wrapping current and total in an Integer
 * array for ExportTask.publishExportProgress; completion is ignored because ExportTask reports
 * results itself.
 */
package jp.quatenex.line.barato.activity.chathistory;

import java.io.File;

final class ExportTaskProgressBridge implements ExportProgressListener {

    final ExportTask task;

    ExportTaskProgressBridge(ExportTask task) {
        this.task = task;
    }

    @Override
    public final void onProgress(int p, int total) {
        task.publishExportProgress(new Integer[] {Integer.valueOf(p), Integer.valueOf(total)});
    }

    @Override
    public final void onComplete(Integer[] result, File[] outputFiles) {
    }

}
