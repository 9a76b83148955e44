/*
 * Uploads pending analytics log files as a periodic background task and links exception classes to
 * short labels for the analytics logger. The scheduler callback picks the next run time from the
 * configured interval and the last upload time. doWork hands the pending log file to uploadLog and
 * then schedules the next run one interval ahead, whether or not an upload happened. uploadLog
 * builds the request headers and payload on each attempt and falls back from a compressed to an
 * uncompressed post when the first post throws. bytesToString renders at most 1024 bytes as signed
 * decimals.
 */
package unnamed;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import jp.quatenex.line.barato.common.access.TalkApiException;
import jp.quatenex.line.barato.obs.net.ResponseCodeException;
import jp.quatenex.line.barato.service.PeriodicTask;
import jp.quatenex.toybox.decoder.exception.CancelDecodingException;
import jp.quatenex.toybox.decoder.exception.HasNotDecoderException;
import jp.quatenex.toybox.drawablefactory.CacheRemovedException;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.TException;
import org.apache.thrift.transport.TTransportException;
import org.apache.thrift.TApplicationException;


/**
 * AnalyticsログをアップロードするためのBackgroundWorker
 */
public class AnalyticsLogUploader extends PeriodicTask {
    static final String LOG_TAG;

    static {
        LOG_TAG = "IREMgr.AnalyticsLogUploader";
        // Each call hands AnalyticsLogger an exception class together with a short label, and
        // Thrift, Netty and ZXing classes are registered next to the app's own. Classes whose
        // simple name clashes with one in this package (CancelledException, UnauthorizedException,
        // ChannelException) are written fully qualified. The two CancelledException classes
        // receive different labels, Cancelled and Cancel.
        AnalyticsLogger.registerClassName(NetworkException.class, "TTransportNotConnectedLegy");
        AnalyticsLogger.registerClassName(LegyNotConnectedException.class, "LegyNotConnected");
        AnalyticsLogger.registerClassName(LegyCancelPollingException.class, "LegyCancelPolling");
        AnalyticsLogger.registerClassName(LegyDeniedException.class, "LegyDeniedException");
        AnalyticsLogger.registerClassName(LegyInvalidRequestHeaderException.class, "LegyInvalidRequestHeader");
        AnalyticsLogger.registerClassName(LegyInvalidSessionException.class, "LegyInvalidSession");
        AnalyticsLogger.registerClassName(LegyRequestTimeoutException.class, "LegyRequestTimeout");
        AnalyticsLogger.registerClassName(LegyResetConnectionException.class, "LegyResetConnection");
        AnalyticsLogger.registerClassName(TalkApiException.class, "TalkApi");
        AnalyticsLogger.registerClassName(ApiRuntimeException.class, "InvalidResponse");
        AnalyticsLogger.registerClassName(ApiServerException.class, "InvalidStatusCode");
        AnalyticsLogger.registerClassName(NetworkException2.class, "Network");
        AnalyticsLogger.registerClassName(UnauthorizedException.class, "Unauthorized");
        AnalyticsLogger.registerClassName(FailResponseException.class, "FailResponse");
        AnalyticsLogger.registerClassName(CancelledException.class, "Cancelled");
        AnalyticsLogger.registerClassName(ResponseCodeException.class, "ExpiredOrNotFound");
        AnalyticsLogger.registerClassName(SafeFilterSuspectException.class, "SafeFilterSuspect");
        AnalyticsLogger.registerClassName(MaintenanceException.class, "Maintanance");
        AnalyticsLogger.registerClassName(NotModifiedException.class, "NotModified");
        AnalyticsLogger.registerClassName(NotSupportedUpgradeException.class, "NotSupportedUpgrade");
        AnalyticsLogger.registerClassName(AlreadySynchronizingException.class, "AlreadySynchronizing");
        AnalyticsLogger.registerClassName(CanceledSynchronizationException.class, "CanceledSynchronization");
        AnalyticsLogger.registerClassName(TimeoutSynchronizingException.class, "TimeoutSynchronizing");
        AnalyticsLogger.registerClassName(DexLoadException.class, "DexLibCannotLoad");
        AnalyticsLogger.registerClassName(LegyCancelPollingException.class, "LegyCancelPolling");
        AnalyticsLogger.registerClassName(ConnectionException.class, "Legy");
        AnalyticsLogger.registerClassName(LegyRstStreamException.class, "LegyRstStream");
        AnalyticsLogger.registerClassName(StopLongPollingException.class, "StopLongPolling");
        AnalyticsLogger.registerClassName(jp.quatenex.line.barato.obs.net.CancelledException.class, "Cancel");
        AnalyticsLogger.registerClassName(NotExistsUrlException.class, "NotExistsUrl");
        AnalyticsLogger.registerClassName(jp.quatenex.line.barato.obs.net.UnauthorizedException.class, "UnAuthorized");
        AnalyticsLogger.registerClassName(StickerDownloaderCancelException.class, "StickerDownloaderCancel");
        AnalyticsLogger.registerClassName(TalkApiTimeoutException.class, "TalkApiTimeout");
        AnalyticsLogger.registerClassName(AlreadyReceivedAuthErrorException.class, "AlreadyReceivedAuthError");
        AnalyticsLogger.registerClassName(TransportDebugException.class, "TTransportDebug");
        AnalyticsLogger.registerClassName(TransportDeniedLegyException.class, "TTransportDeniedLegy");
        AnalyticsLogger.registerClassName(TransportInvalidResponseException.class, "TTransportInvalidResponse");
        AnalyticsLogger.registerClassName(TransportLongPollingTimeoutException.class, "TTransportLongPollingTimeout");
        AnalyticsLogger.registerClassName(TransportNoContentException.class, "TTransportNoContent");
        AnalyticsLogger.registerClassName(NetworkException.class, "TTransportNotConnectedLegy");
        AnalyticsLogger.registerClassName(TransportRequestTimeoutException.class, "TTransportRequestTimeout");
        AnalyticsLogger.registerClassName(TransportResetConnectionException.class, "TTransportResetConnection");
        AnalyticsLogger.registerClassName(TransportStopLongPollingException.class, "TTransportStopLongPolling");
        AnalyticsLogger.registerClassName(StorageSpaceException.class, "CapacityShortageExternalStorage");
        AnalyticsLogger.registerClassName(CapacityShortageInternalStorageException.class, "CapacityShortageInternalStorage");
        AnalyticsLogger.registerClassName(ExternalStorageException.class, "ExternalStorage");
        AnalyticsLogger.registerClassName(NotAvailableExternalStorageException.class, "NotAvailableExternalStorage");
        AnalyticsLogger.registerClassName(com.google.zxing.NotFoundException.class, "NotFound");
        AnalyticsLogger.registerClassName(ShopException.class, "Shop");
        AnalyticsLogger.registerClassName(ChannelException.class, "Channel");
        AnalyticsLogger.registerClassName(ThriftException.class, "Talk");
        AnalyticsLogger.registerClassName(NotAvailableExternalStorageException.class, "NotAvailableExternalStorage");
        AnalyticsLogger.registerClassName(InvalidHttpHeaderException.class, "InvalidHttpHeader");
        AnalyticsLogger.registerClassName(InvalidHttpStatusCodeException.class, "InvalidHttpStatusCode");
        AnalyticsLogger.registerClassName(CancelDecodingException.class, "CancelDecoding");
        AnalyticsLogger.registerClassName(HasNotDecoderException.class, "HasNotDecoder");
        AnalyticsLogger.registerClassName(DecodingFailException.class, "DecodingFail");
        AnalyticsLogger.registerClassName(ToyboxCancelException.class, "ToyboxCancelException");
        AnalyticsLogger.registerClassName(CacheRemovedException.class, "Evict");
        // Thrift's general TException is registered beside its subclasses TApplicationException,
        // TProtocolException and TTransportException, each with its own label.
        AnalyticsLogger.registerClassName(TApplicationException.class, "TApplication");
        AnalyticsLogger.registerClassName(TException.class, "T");
        AnalyticsLogger.registerClassName(TProtocolException.class, "TProtocol");
        AnalyticsLogger.registerClassName(TTransportException.class, "TTransport");
        AnalyticsLogger.registerClassName(org.jboss.netty.channel.ChannelException.class, "NettyChannel");
        AnalyticsLogger.registerClassName(org.jboss.netty.handler.timeout.ReadTimeoutException.class, "NettyReadTimeout");
        AnalyticsLogger.registerClassName(org.jboss.netty.handler.timeout.TimeoutException.class, "NettyTimeout");
    }

    @Override
    protected final void onScheduled(long time) {
        // Interval converted from seconds to milliseconds; for example an interval of 600 gives
        // 600000.
        long j = AnalyticsManager.getInstance().getSettings().getIntervalSeconds() * 1000;
        // When the time passed in is negative, the next run is one interval after the last upload,
        // or one interval from now when the last upload time is negative. Example: an interval of
        // 600000 ms and a last upload at 1000000 ms give a next run at 1600000 ms, which may
        // already be in the past.
        if (time < 0) {
            long h = AnalyticsManager.getInstance().getSettings().getLastUploadTime();
            if (h < 0) {
                this.setNextRunTime(j + System.currentTimeMillis());
            } else {
                this.setNextRunTime(j + h);
            }
        } else if (!this.isScheduledWithinRatio(0.5f)) {
            this.setNextRunTime(Math.min(3600000L, j) + System.currentTimeMillis());
        }
    }

    @Override
    protected final boolean canRun() {
        // This override sets no condition of its own on running.
        return true;
    }

    @Override
    protected final void doWork() {
        AnalyticsLogFile log = AnalyticsManager.getPendingStats();
        // The upload is attempted only for an existing, readable, non-empty file. A null result or
        // a missing file goes straight to rescheduling.
        if (log != null && log.file != null && log.file.exists() && log.file.canRead() && log.file.length() > 0L) {
            try {
                uploadLog(log, true);
            } catch (Exception e) {
            }
        }
        // Rescheduling follows every run, whether the upload was skipped, succeeded or threw, so
        // the next attempt is one interval from the end of this one.
        setNextRunTime(System.currentTimeMillis() + AnalyticsManager.getInstance().getSettings().getIntervalSeconds() * 1000);
    }

    /**
     * The compressed flag applies to the first attempt, and doWork passes true. Headers, payload
     * and URL are rebuilt on every pass of the loop, so the uncompressed retry gets a fresh
     * payload instead of the one handed to the first callback.
     */
    final void uploadLog(AnalyticsLogFile uploadLog, boolean compressed) throws MalformedURLException {
        while (true) {
            ServiceName serviceName = ServiceName.TALK;
            LogType logType = LogType.USER_BEHAVIOR_LOG;
            String fullPath = ConfigProvider.logUploadPath.get();
            Map hashMap = new HashMap<>();
            hashMap.put("User-Agent", DeviceInfo.getPackageVersion());
            hashMap.put("X-Line-Application", DeviceInfo.getDefaultAppInfo());
            hashMap.put("x-lal", DeviceInfo.getLocaleTag());
            String accessToken = AccessTokenProvider.getAccessToken();
            // The access-token header is added only when a token is present; without one the
            // request is still sent, just without that header.
            if (accessToken != null) {
                hashMap.put("X-Line-Access", accessToken);
            }
            RequestPayload requestPayload = new RequestPayload(uploadLog.file);
            RequestOptions requestOptions = new RequestOptions(false, false);
            // The URL has scheme http, an empty host and only the log type's path; the upload path
            // read from ConfigProvider is passed separately to execute.
            URL url = new URL("http", "", logType.getPath());
            // The payload is changed only when compression is off; on a compressed attempt it
            // keeps the setting it was created with.
            if (!compressed) {
                requestPayload.setCompressed(Boolean.valueOf(false));
            }
            try {
                // Returns on the first post that does not throw; after a throw with compression on
                // the loop repeats with compression off, otherwise it gives up.
                HttpClient2.getInstance().execute(serviceName, logType, url, fullPath, hashMap, requestPayload, requestOptions, new LogUploadCallback(this, uploadLog, compressed, requestPayload));
                return;
            } catch (Exception e) {
                // 送信に失敗したらフラグを落として再試行する
                if (!compressed) {
                    return;
                }
                compressed = false;
            }
        }
    }

    /**
     * Renders at most the first 1024 bytes as signed decimal numbers joined by commas, with no
     * trailing comma. For example {-1, 16, 0} gives -1,16,0, a 2000-byte array yields 1024
     * numbers, and an empty array gives an empty string.
     */
    static String bytesToString(byte[] bytes) {
        StringBuffer stringBuffer = new StringBuffer();
        int min = Math.min(bytes.length, 1024);
        for (int i = 0; i < min; i++) {
            stringBuffer.append(String.format("%d", Byte.valueOf(bytes[i])));
            if (i < min - 1) {
                stringBuffer.append(',');
            }
        }
        return stringBuffer.toString();
    }
}
