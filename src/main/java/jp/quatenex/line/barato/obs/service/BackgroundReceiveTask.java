/*
 * Runs one receive operation in the background, reports the outcome through a ThrowableCallback
 * and samples timing and failure statistics into analytics events. The operation is the
 * TransferTask's cancelTarget, which runs only when it is a BitmapRequest or a DrawableLoadTask;
 * any other object is skipped but still reported as success. Counters on the shared ObsReporter
 * decide which calls send an event.
 */
package jp.quatenex.line.barato.obs.service;

import java.io.InterruptedIOException;

import unnamed.AnalyticsLogger;
import unnamed.EventCode;
import unnamed.LogEvent;
import unnamed.CancelledException2;
import unnamed.BitmapRequest;
import unnamed.DrawableLoadTask;

final class BackgroundReceiveTask implements Runnable
{
    final ObsReporter reporter;
    final TransferTask context;
    final ThrowableCallback callback;
    final String contentType;

    BackgroundReceiveTask(ObsReporter reporter, TransferTask context, ThrowableCallback callback, String contentType)
    {
        this.reporter = reporter;
        this.context = context;
        this.callback = callback;
        this.contentType = contentType;
    }

    public final void run()
    {
        // Taken before the operation runs, so the logged elapsed time covers the download and the
        // success callback.
        long startTime = System.currentTimeMillis();

        try {
            // run the operation held by the task, then report success with a null error
            TransferTask context = this.context;
            if (context.cancelTarget != null) {
                Object source = context.cancelTarget;

                if(source instanceof BitmapRequest) {
                    ((BitmapRequest)source).download2();
                } else if(source instanceof DrawableLoadTask) {
                    ((DrawableLoadTask)source).download2();
                }
            }
            callback.onError(null);

            // send statistics
            if (context.totalSize > 0) {
                // Post-increment sampling sends an event when the counter was 0, 20, 40 and so on,
                // so the 1st, 21st and 41st sized receives are logged. A zero totalSize neither
                // logs nor advances the counter.
                if (reporter.receiveCount++ % 20 == 0) {
                    long elapsed = System.currentTimeMillis() - startTime;
                    LogEvent le = AnalyticsLogger.newApiEvent(EventCode.Api_Message_Receive_To_Background_Elapsed_Time.getCode());
                    le.addString(EventCode.Api_Param_Content_Type.getCode(), contentType);
                    le.addLong(EventCode.Api_Param_Message_Send_ElapsedTime.getCode(), elapsed);
                    le.addLong(EventCode.Api_Param_Message_Size.getCode(), context.totalSize);
                    le.send();
                }
            }
        } catch (OutOfMemoryError error) {
            // OutOfMemoryError is not an Exception, so it needs its own clause; it is passed on
            // but never counted or logged.
            callback.onError(error);
        } catch (Exception exception) {
            callback.onError(exception);

            // Cancellation and interrupted I/O still reach the callback, but they are neither
            // counted in failCount nor logged.
            if (!(exception instanceof CancelledException2) && !(exception instanceof InterruptedIOException))
            {
                // send statistics
                if (this.reporter.failCount++ % 5 == 0) {
                    // Failures are sampled the same way at every fifth: failCount values 0, 5 and
                    // 10 send an event, which is the 1st, 6th and 11th counted failure.
                    LogEvent le = AnalyticsLogger.newApiEvent(EventCode.Api_Message_Receive_To_Background_Fail.getCode());
                    le.addString(EventCode.Api_Param_Content_Type.getCode(), contentType);
                    le.addError(EventCode.Api_Param_Exception.getCode(), exception);
                    Throwable cause = exception.getCause();
                    if (cause != null) {
                        // The cause, when there is one, goes under the separate Api_Param_Code
                        // key.
                        le.addError(EventCode.Api_Param_Code.getCode(), cause);
                    }
                    le.send();
                }
            }
        }
    }
}
