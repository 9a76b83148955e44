package unnamed;

import java.net.MalformedURLException;

/**
 * Hears how a log upload ended. For an analytics log file, an accepted upload deletes the file and
 * records the upload time; a failed compressed upload is sent once more uncompressed. A call log
 * sent by the call service is not kept, so its answer needs no handling. The payload that was
 * posted is not needed once the answer is in.
 */
final class LogUploadCallback implements HttpResponseCallback {
    private final AnalyticsLogUploader uploader;
    private final AnalyticsLogFile log;
    private final boolean compressed;

    LogUploadCallback(AnalyticsLogUploader uploader, AnalyticsLogFile log, boolean compressed, RequestPayload payload) {
        this.uploader = uploader;
        this.log = log;
        this.compressed = compressed;
    }

    LogUploadCallback(CallServiceBridge bridge) {
        this(null, null, false, null);
    }

    @Override
    public final void onResponse(LegyRequest request, RawResponse response) {
        if (uploader == null) {
            return;
        }
        if (response.getStatus() == ResponseStatus.OK) {
            log.file.delete();
            AnalyticsManager.getInstance().getSettings().setLastUploadTime(System.currentTimeMillis());
        } else if (compressed) {
            try {
                uploader.uploadLog(log, false);
            } catch (MalformedURLException e) {
                // the log stays and goes with the next scheduled upload
            }
        }
    }
}
