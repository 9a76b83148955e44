/*
 * Relays backup progress events to an ExportProgressListener as current and total;
 * ChatHistoryExporter passes it to createBackup so packaging progress reaches the same listener.
 */
package jp.quatenex.line.barato.activity.chathistory;

import unnamed.DeliveryCallback;
import unnamed.ProgressEvent;

final class ExportResultForwarder implements DeliveryCallback {

    final ChatHistoryExporter exporter;
    final ExportProgressListener listener;

    ExportResultForwarder(ChatHistoryExporter exporter, ExportProgressListener listener) {
        this.exporter = exporter;
        this.listener = listener;
    }

    @Override
    public final void deliver(ProgressEvent progressEvent) {
        this.listener.onProgress(progressEvent.getCurrent(), progressEvent.getTotal());
    }

}
