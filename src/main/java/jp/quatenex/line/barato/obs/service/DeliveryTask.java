/*
 * Runs one prepared download on ContentLoader's executor, reports the result to the LoadCallback
 * and samples timing and failure analytics. startLoad creates it after attaching a loader to the
 * entry. On success the callback gets null; on an error it gets the caught throwable.
 */
package jp.quatenex.line.barato.obs.service;

import java.io.InterruptedIOException;

import unnamed.BitmapRequest;
import unnamed.CancelledException2;
import unnamed.DrawableLoadTask;
import unnamed.AnalyticsLogger;
import unnamed.LogEvent;
import unnamed.EventCode;

final class DeliveryTask implements Runnable {
    final ContentLoader owner;
    final CacheEntry entry;
    final LoadCallback callback;
    final String contentType;

    DeliveryTask(ContentLoader owner, CacheEntry entry, LoadCallback callback, String contentType) {
        this.owner = owner;
        this.entry = entry;
        this.callback = callback;
        this.contentType = contentType;
    }

    @Override
    public final void run() {
        // Start time for the elapsed-time report.
        long time = System.currentTimeMillis();

        try {
            // Only BitmapRequest and DrawableLoadTask loaders download. Any other loader falls
            // through to a success report.
            if (this.entry.loader != null) {
                if (this.entry.loader instanceof BitmapRequest) {
                    ((BitmapRequest)this.entry.loader).download2();
                } else if (this.entry.loader instanceof DrawableLoadTask) {
                    ((DrawableLoadTask)this.entry.loader).download2();
                }
            }
            this.callback.onResult(null);
            long bytes = this.entry.totalBytes;
            // Only loads with a positive totalBytes, as set by EntryProgressListener, are sampled.
            if (bytes > 0L) {
                // Reports the timing of every 20th load.
                if (this.owner.successCount++ % 20L == 0L) {
                    long elapsed = System.currentTimeMillis() - time;
                    LogEvent report = AnalyticsLogger.newApiEvent(EventCode.Api_Message_Receive_To_Background_Elapsed_Time.getCode());
                    report.put(EventCode.Api_Param_Content_Type.getCode(), this.contentType);
                    report.put(EventCode.Api_Param_Message_Send_ElapsedTime.getCode(), elapsed);
                    report.put(EventCode.Api_Param_Message_Size.getCode(), bytes);
                    report.send();
                }
            }

        } catch (OutOfMemoryError error) {
            this.callback.onResult(error);
        } catch (Exception e) {
            this.callback.onResult(e);
            // Cancellations reach the callback but are kept out of the failure analytics and the
            // errorCount sample.
            if (e instanceof CancelledException2 || e instanceof InterruptedIOException) {
                return;
            }

            // Counter values 0, 5 and 10 send a report, so every 5th non-cancelled failure is
            // logged.
            if (this.owner.errorCount++ % 5L == 0L) {
                LogEvent or2 = AnalyticsLogger.newApiEvent(EventCode.Api_Message_Receive_To_Background_Fail.getCode());
                or2.put(EventCode.Api_Param_Content_Type.getCode(), this.contentType);
                or2.put(EventCode.Api_Param_Exception.getCode(), e);
                Throwable cause = e.getCause();
                // The cause, when there is one, is logged under the code parameter.
                if (cause != null) {
                    or2.put(EventCode.Api_Param_Code.getCode(), cause);
                }

                or2.send();
            }
        }

    }
}
