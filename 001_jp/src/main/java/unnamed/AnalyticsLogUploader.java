package unnamed;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import jp.quatenex.line.barato.common.access.TalkApiException;
import jp.quatenex.line.barato.obs.net.CancelException;
import jp.quatenex.line.barato.obs.net.ExpiredOrNotFoundException;
import jp.quatenex.line.barato.obs.net.ObsUnauthorizedException;
import jp.quatenex.line.barato.service.BackgroundWorker;
import jp.quatenex.toybox.decoder.exception.CancelDecodingException;
import jp.quatenex.toybox.decoder.exception.HasNotDecoderException;
import jp.quatenex.toybox.drawablefactory.EvictException;
import org.apache.thrift.protocol.TProtocolException;
import unnamed.ChannelException;
import org.apache.thrift.TException;
import org.apache.thrift.transport.TTransportException;
import org.apache.thrift.TApplicationException;

/**
 * AnalyticsログをアップロードするためのBackgroundWorker
 */
public class AnalyticsLogUploader extends BackgroundWorker {
    static final String LOG_TAG;

    static {
        LOG_TAG = "IREMgr.AnalyticsLogUploader";
        ErrorCodeRegistry.register(NetworkException.class, "TTransportNotConnectedLegy");
        ErrorCodeRegistry.register(LegyNotConnectedException.class, "LegyNotConnected");
        ErrorCodeRegistry.register(LegyCancelPollingException.class, "LegyCancelPolling");
        ErrorCodeRegistry.register(LegyDeniedException.class, "LegyDeniedException");
        ErrorCodeRegistry.register(LegyInvalidRequestHeaderException.class, "LegyInvalidRequestHeader");
        ErrorCodeRegistry.register(LegyInvalidSessionException.class, "LegyInvalidSession");
        ErrorCodeRegistry.register(LegyRequestTimeoutException.class, "LegyRequestTimeout");
        ErrorCodeRegistry.register(LegyResetConnectionException.class, "LegyResetConnection");
        ErrorCodeRegistry.register(TalkApiException.class, "TalkApi");
        ErrorCodeRegistry.register(ApiRuntimeException.class, "InvalidResponse");
        ErrorCodeRegistry.register(ApiServerException.class, "InvalidStatusCode");
        ErrorCodeRegistry.register(NetworkException2.class, "Network");
        ErrorCodeRegistry.register(UnauthorizedException.class, "Unauthorized");
        ErrorCodeRegistry.register(FailResponseException.class, "FailResponse");
        ErrorCodeRegistry.register(CancelledException.class, "Cancelled");
        ErrorCodeRegistry.register(ExpiredOrNotFoundException.class, "ExpiredOrNotFound");
        ErrorCodeRegistry.register(SafeFilterSuspectException.class, "SafeFilterSuspect");
        ErrorCodeRegistry.register(MaintenanceException.class, "Maintanance");
        ErrorCodeRegistry.register(NotModifiedException.class, "NotModified");
        ErrorCodeRegistry.register(NotSupportedUpgradeException.class, "NotSupportedUpgrade");
        ErrorCodeRegistry.register(AlreadySynchronizingException.class, "AlreadySynchronizing");
        ErrorCodeRegistry.register(CanceledSynchronizationException.class, "CanceledSynchronization");
        ErrorCodeRegistry.register(TimeoutSynchronizingException.class, "TimeoutSynchronizing");
        ErrorCodeRegistry.register(DexLibCannotLoadException.class, "DexLibCannotLoad");
        ErrorCodeRegistry.register(LegyCancelPollingException.class, "LegyCancelPolling");
        ErrorCodeRegistry.register(ConnectionException.class, "Legy");
        ErrorCodeRegistry.register(LegyRstStreamException.class, "LegyRstStream");
        ErrorCodeRegistry.register(StopLongPollingException.class, "StopLongPolling");
        ErrorCodeRegistry.register(CancelException.class, "Cancel");
        ErrorCodeRegistry.register(NotExistsUrlException.class, "NotExistsUrl");
        ErrorCodeRegistry.register(ObsUnauthorizedException.class, "UnAuthorized");
        ErrorCodeRegistry.register(StickerDownloaderCancelException.class, "StickerDownloaderCancel");
        ErrorCodeRegistry.register(TalkApiTimeoutException.class, "TalkApiTimeout");
        ErrorCodeRegistry.register(AlreadyReceivedAuthErrorException.class, "AlreadyReceivedAuthError");
        ErrorCodeRegistry.register(TransportDebugException.class, "TTransportDebug");
        ErrorCodeRegistry.register(TransportDeniedLegyException.class, "TTransportDeniedLegy");
        ErrorCodeRegistry.register(TransportInvalidResponseException.class, "TTransportInvalidResponse");
        ErrorCodeRegistry.register(TransportLongPollingTimeoutException.class, "TTransportLongPollingTimeout");
        ErrorCodeRegistry.register(TransportNoContentException.class, "TTransportNoContent");
        ErrorCodeRegistry.register(NetworkException.class, "TTransportNotConnectedLegy");
        ErrorCodeRegistry.register(TransportRequestTimeoutException.class, "TTransportRequestTimeout");
        ErrorCodeRegistry.register(TransportResetConnectionException.class, "TTransportResetConnection");
        ErrorCodeRegistry.register(TransportStopLongPollingException.class, "TTransportStopLongPolling");
        ErrorCodeRegistry.register(CapacityShortageExternalStorageException.class, "CapacityShortageExternalStorage");
        ErrorCodeRegistry.register(CapacityShortageInternalStorageException.class, "CapacityShortageInternalStorage");
        ErrorCodeRegistry.register(ExternalStorageException.class, "ExternalStorage");
        ErrorCodeRegistry.register(NotAvailableExternalStorageException.class, "NotAvailableExternalStorage");
        ErrorCodeRegistry.register(NotFoundException.class, "NotFound");
        ErrorCodeRegistry.register(ShopException.class, "Shop");
        ErrorCodeRegistry.register(ChannelServiceException.class, "Channel");
        ErrorCodeRegistry.register(ThriftException.class, "Talk");
        ErrorCodeRegistry.register(ExternalStorageUnavailableException.class, "NotAvailableExternalStorage");
        ErrorCodeRegistry.register(InvalidHttpHeaderException.class, "InvalidHttpHeader");
        ErrorCodeRegistry.register(InvalidHttpStatusCodeException.class, "InvalidHttpStatusCode");
        ErrorCodeRegistry.register(CancelDecodingException.class, "CancelDecoding");
        ErrorCodeRegistry.register(HasNotDecoderException.class, "HasNotDecoder");
        ErrorCodeRegistry.register(DecodingFailException.class, "DecodingFail");
        ErrorCodeRegistry.register(ToyboxCancelException.class, "ToyboxCancelException");
        ErrorCodeRegistry.register(EvictException.class, "Evict");
        ErrorCodeRegistry.register(TApplicationException.class, "TApplication");
        ErrorCodeRegistry.register(TException.class, "T");
        ErrorCodeRegistry.register(TProtocolException.class, "TProtocol");
        ErrorCodeRegistry.register(TTransportException.class, "TTransport");
        ErrorCodeRegistry.register(ChannelException.class, "NettyChannel");
        ErrorCodeRegistry.register(org.jboss.netty.handler.timeout.ReadTimeoutException.class, "NettyReadTimeout");
        ErrorCodeRegistry.register(org.jboss.netty.handler.timeout.TimeoutException.class, "NettyTimeout");
    }

    /**
     * The interval is given in seconds; j is in ms. Example: 7200 s gives j = 7,200,000.
     */
    @Override
    protected final void scheduleNextUpload(long time) {
        long j = UploadConfigManager.getInstance().getConfig().getUploadIntervalSec() * 1000;
        // A negative time schedules from the last upload, or from now if there has never been one.
        if (time < 0) {
            long h = UploadConfigManager.getInstance().getConfig().getLastUploadTime();
            if (h < 0) {
                this.scheduleAt(j + System.currentTimeMillis());
            } else {
                this.scheduleAt(j + h);
            }
        } else if (!this.isScheduledWithinRatio(0.5f)) {
            this.scheduleAt(Math.min(3600000L, j) + System.currentTimeMillis());
        }
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    /**
     * Uploads only a pending log file that exists, is readable and is non-empty. The next run is
     * scheduled one interval later whatever the outcome.
     */
    @Override
    protected final void upload() {
        UploadLog log = UploadConfigManager.getPendingLog();
        if (log != null && log.file != null && log.file.exists() && log.file.canRead() && log.file.length() > 0L) {
            try {
                uploadLog(log, true);
            } catch (Exception e) {
            }
        }
        scheduleAt(System.currentTimeMillis() + UploadConfigManager.getInstance().getConfig().getUploadIntervalSec() * 1000);
    }

    /**
     * Builds the request headers and posts the log file. X-Line-Access is added only when a token
     * exists.
     */
    final void uploadLog(UploadLog uploadLog, boolean compressed) throws MalformedURLException {
        while (true) {
            ServiceName serviceName = ServiceName.TALK;
            LogType logType = LogType.USER_BEHAVIOR_LOG;
            String fullPath = ConfigProvider.logUploadPath.get();
            Map hashMap = new HashMap<>();
            hashMap.put("User-Agent", AppInfo.getUserAgent());
            hashMap.put("X-Line-Application", AppInfo.getApplicationHeader());
            hashMap.put("x-lal", AppInfo.getLocaleHeader());
            String accessToken = AccessTokenProvider.getAccessToken();
            if (accessToken != null) {
                hashMap.put("X-Line-Access", accessToken);
            }
            RequestPayload requestPayload = new RequestPayload(uploadLog.file);
            RequestOptions requestOptions = new RequestOptions(false, false);
            URL url = new URL("http", "", logType.getPath());
            // The payload is marked uncompressed only when compressed is false; otherwise its own
            // default applies.
            if (!compressed) {
                requestPayload.setCompressed(Boolean.valueOf(false));
            }
            try {
                // Returns on the first post that does not throw; after a throw the loop repeats
                // with compression off.
                HttpClient2.getInstance().post(serviceName, logType, url, fullPath, hashMap, requestPayload, requestOptions, new LogUploadCallback(this, uploadLog, compressed, requestPayload));
                return;
            } catch (Exception e) {
                // 送信に失敗したらフラグを落として再試行する
                compressed = false;
            }
        }
    }

    /**
     * Formats at most the first 1024 bytes as signed decimals joined by commas. Example: {1, -1,
     * 127} becomes "1,-1,127".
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
