/*
 * Thrift transport that sends the bytes written since the last send as one HTTP request and serves
 * the response body to reads. write collects bytes into requestBuffer. flush, or send with
 * explicit parameters, takes that buffer, builds the URL and headers and hands the request to
 * HttpClient2. With no listener the call blocks on a latch until the response arrives, then stores
 * the body or throws an AsyncFailure. With a listener it returns at once, and ResponseCallback
 * later stores headers and body here and notifies the listener. setRequestType resets all
 * per-request state, including the listener, so it must come before setListener.
 */
package unnamed;

import org.apache.thrift.TException;

import java.io.ByteArrayOutputStream;
import java.net.MalformedURLException;
import java.net.SocketException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import org.apache.thrift.transport.TTransport;

public final class ThriftHttpClient extends TTransport
{
    /**
     * Outgoing bytes written since the last send; emptied when a request is sent and by
     * setRequestType.
     */
    private final ByteArrayOutputStream requestBuffer = new ByteArrayOutputStream();
    private ConnectionType requestType;
    private Map params;
    /**
     * Body that read serves; set by a successful response and cleared by setRequestType.
     */
    volatile ResponseBody responseBody = null;
    Map responseHeaders;
    /**
     * Optional retry flag for the next request only; flush and send clear it after reading it.
     */
    private Boolean retryFlag;
    /**
     * When null, sendRequest waits for the response; otherwise it sends asynchronously and reports
     * to this listener.
     */
    private ResponseListener2 listener;

    public ThriftHttpClient()
    {
    }

    /**
     * Starts a new request on a reused transport: everything from the previous request is dropped,
     * including its listener.
     */
    public final void setRequestType(ConnectionType apiProtocol)
    {
        requestType = apiProtocol;
        listener = null;
        responseBody = null;
        requestBuffer.reset();
        params = null;
        retryFlag = null;
    }

    public final void setListener(ResponseListener2 responseListener)
    {
        listener = responseListener;
    }

    public final Map getResponseHeaders()
    {
        return responseHeaders;
    }

    public final void setParams(Map map)
    {
        // Query parameters for buildUrl; kept until setRequestType or send replaces them.
        params = map;
    }

    public final void setRetryFlag(Boolean flag)
    {
        retryFlag = flag;
    }

    @Override
    public final int read(byte[] buffer, int offset, int length)
    {
        // No response yet, or a failed one, reads as end of stream.
        if (responseBody == null)
        {
            return -1;
        }
        // Copies at most length bytes: with 100 bytes left and length 40, 40 are copied and 60
        // remain for later reads.
        int available = responseBody.remaining();
        if (available > 0)
        {
            if (available > length)
            {
                available = length;
            }
            responseBody.read(buffer, offset, available);
            return available;
        } else
        {
            return -1;
        }
    }

    @Override
    public final void write(byte[] buffer, int offset, int length)
    {
        requestBuffer.write(buffer, offset, length);
    }

    /**
     * Maps a request type to its endpoint, whether it is sent over a secure channel
     * and whether it is a long-polling request.
     */
    public static Triple buildRequestConfig(ConnectionType apiProtocol)
    {
        // A type stays secure unless its case clears secure, and only LONG_POLLING turns long
        // polling on; a type with no case falls to default, giving NORMAL and not secure.
        boolean secure = true;
        boolean longPolling = false;
        LogType logType;
        // With a null type, for example before any setRequestType, this switch throws
        // NullPointerException.
        switch (apiProtocol)
        {
        case REGISTRATION:
            logType = LogType.REGISTRATION;
            break;

        case SECURE:
            logType = LogType.NORMAL;
            break;

        case LONG_POLLING:
            logType = LogType.LONG_POLLING;
            secure = false;
            longPolling = true;
            break;

        case NORMAL_POLLING:
            logType = LogType.NORMAL_POLLING;
            secure = false;
            break;

        case NOTIFY_SLEEP:
            logType = LogType.NOTIFY_SLEEP;
            secure = false;
            break;

        case BUDDY:
            logType = LogType.BUDDY;
            secure = false;
            break;

        case BUDDY_SECURE:
            logType = LogType.BUDDY;
            break;

        case SHOP:
            logType = LogType.SHOP;
            secure = false;
            break;

        case SHOP_SECURE:
            logType = LogType.SHOP;
            break;

        case UNIFIEDSHOP:
            logType = LogType.UNIFIED_SHOP;
            secure = false;
            break;

        case UNIFIEDSHOP_SECURE:
            logType = LogType.UNIFIED_SHOP;
            break;

        case STICON:
            logType = LogType.STICON;
            secure = false;
            break;

        case STICON_SECURE:
            logType = LogType.STICON;
            break;

        case CHANNEL:
            logType = LogType.CHANNEL;
            secure = false;
            break;

        case CHANNEL_SECURE:
            logType = LogType.CHANNEL;
            break;

        case SNSADAPTOR:
            logType = LogType.SNS_ADAPTER;
            secure = false;
            break;

        case SNSADAPTOR_SECURE:
            logType = LogType.SNS_ADAPTER;
            break;

        case SNSADAPTOR_REGISTRATION:
            logType = LogType.SNS_ADAPTER_REGISTRATION;
            break;

        case AGECHECK:
            logType = LogType.AGE_CHECK;
            secure = false;
            break;

        case AGECHECK_SECURE:
            logType = LogType.AGE_CHECK;
            break;

        case AGECHECK_REGISTRATION:
            logType = LogType.AGE_CHECK_REGISTRATION;
            break;

        case SPOT:
            logType = LogType.SPOT;
            secure = false;
            break;

        case SPOT_SECURE:
            logType = LogType.SPOT;
            break;

        case CALL:
            logType = LogType.CALL;
            secure = false;
            break;

        case CALL_SECURE:
            logType = LogType.CALL;
            break;

        case EXTERNALINTERLOCK:
            logType = LogType.EXTERNAL_INTERLOCK;
            secure = false;
            break;

        case EXTERNALINTERLOCK_SECURE:
            logType = LogType.EXTERNAL_INTERLOCK;
            break;

        case PAYMENT:
            logType = LogType.PAY;
            break;

        case PAYMENT_SECURE:
            logType = LogType.PAY;
            break;

        case AUTH:
            logType = LogType.AUTH;
            break;

        case AUTH_REGISTRATION:
            logType = LogType.AUTH_REGISTRATION;
            break;

        default:
            logType = LogType.NORMAL;
            secure = false;
            break;
        }
        return new Triple(logType, secure, longPolling);
    }

    /** Each flush sends its own request, so there is no connection to open or close. */
    @Override
    public final boolean isOpen()
    {
        return true;
    }

    @Override
    public final void open()
    {
    }

    @Override
    public final void close()
    {
    }

    @Override
    public final void flush()
    {
        // The connection type chosen by setRequestType decides log type, security and long
        // polling.
        Triple requestConfig = buildRequestConfig(requestType);
        LogType logType = (LogType) requestConfig.getFirst();
        boolean secure = (Boolean) requestConfig.getSecond();
        boolean longPolling = (Boolean) requestConfig.getThird();
        // The retry flag is consumed here, so it applies to this one request.
        Boolean flag = retryFlag;
        retryFlag = null;
        sendRequest(logType, secure, longPolling, flag);
    }

    public final void send(LogType logType, Map map)
    {
        // Unlike flush, the caller picks the log type and query parameters, long polling is always
        // off, and only the ten listed connection types are sent secure.
        params = map;
        boolean secure;
        switch (requestType)
        {
        default:
            secure = false;
            break;

        case REGISTRATION:
        case SECURE:
        case BUDDY_SECURE:
        case SHOP_SECURE:
        case UNIFIEDSHOP_SECURE:
        case CHANNEL_SECURE:
        case AGECHECK_SECURE:
        case AGECHECK_REGISTRATION:
        case SPOT_SECURE:
        case CALL_SECURE:
            secure = true;
            break;
        }
        Boolean flag = retryFlag;
        retryFlag = null;
        sendRequest(logType, secure, false, flag);
    }

    private final void sendRequest(LogType logType, boolean secure, boolean longPolling, Boolean flag)
    {
        try
        {
            if (listener == null)
            {
                // no listener: send synchronously and wait for the response
                byte[] body = requestBuffer.toByteArray();
                // Taking and clearing the buffer first means bytes written after this point belong
                // to the next request.
                requestBuffer.reset();
                ServiceName serviceName = ServiceName.TALK;
                // The URL holds only scheme, path and query; the host is passed to execute
                // separately.
                URL url = buildUrl(logType, params);
                String host = ConfigProvider.current.getHost();
                Map headers = buildHeaders(logType);
                ResponseLatch latch = new ResponseLatch();
                long timeout;
                try
                {
                    RequestPayload payload = new RequestPayload(body);
                    if (flag != null)
                    {
                        payload.setRetryFlag(flag);
                    }
                    RequestOptions options = new RequestOptions(secure, true);
                    // The outcome is read from latch.response after the wait below.
                    HttpClient2.getInstance().execute(serviceName, logType, url, host, headers, payload, options, new LatchResponseCallback(this, latch));
                    // long polling waits up to an hour, other requests up to five minutes
                    if (longPolling)
                    {
                        timeout = 0x36ee80L;
                    } else
                    {
                        timeout = 0x493e0L;
                    }
                }
                catch (LegyDeniedException legyDeniedException)
                {
                    // Failures while starting the request: a denied request becomes
                    // RequestFailedException, a not-connected one becomes NetworkException, and
                    // anything else is wrapped in AsyncFailure; none of these reaches the wait.
                    throw new RequestFailedException();
                }
                catch (LegyNotConnectedException legyNotConnectedException)
                {
                    throw new NetworkException();
                }
                catch (Exception exception)
                {
                    throw new AsyncFailure(exception, (byte) 0);
                }
                boolean timedOut;
                try
                {
                    // await returns false when the time runs out before the response arrives.
                    timedOut = !latch.await(timeout, TimeUnit.MILLISECONDS);
                }
                catch (InterruptedException interruptedException)
                {
                    throw new AsyncFailure(interruptedException, (byte) 0);
                }
                if (timedOut)
                {
                    throw new AsyncFailure("request timeout.", (byte) 0);
                }
                RawResponse rawResponse = latch.response;
                ResponseStatus status = rawResponse.getStatus();
                // Headers are kept whatever the status.
                responseHeaders = rawResponse.getHeaders();
                if (status != null)
                {
                    switch (status)
                    {
                    case OK:
                        // Success only stores the body; the Thrift recv call then parses it
                        // through read.
                        responseBody = rawResponse.getBody();
                        return;

                    case NO_CONTENT:
                        throw new NoContentException(responseHeaders);

                    case LONGPOLLING_TIMEOUT:
                        throw new LongPollingTimeoutException();

                    default:
                        break;
                    }
                }
                // Same rules as ResponseCallback: an error is mapped by wrapException, a status
                // with a positive code becomes ErrorCodeException, and anything else becomes a
                // generic failure naming status and code.
                Throwable throwable = rawResponse.getError();
                if (throwable != null)
                {
                    throw wrapException(throwable);
                }
                if (rawResponse != null && rawResponse.getStatus() != null && rawResponse.getStatusCode() > 0)
                {
                    throw new ErrorCodeException(rawResponse.getStatusCode());
                }
                throw new AsyncFailure((new StringBuilder("bad response status. responseStatus=")).append((Object) rawResponse.getStatus()).append(". ").append("code=").append(rawResponse.getStatusCode()).toString(), (byte) 0);
            }
            // The asynchronous path builds the request the same way. It captures the listener now,
            // so a later setListener or setRequestType does not change who is notified.
            byte[] body = requestBuffer.toByteArray();
            requestBuffer.reset();
            ServiceName serviceName = ServiceName.TALK;
            URL url = buildUrl(logType, params);
            String host = ConfigProvider.current.getHost();
            Map headers = buildHeaders(logType);
            ResponseListener2 responseListener = listener;
            try
            {
                RequestPayload payload = new RequestPayload(body);
                if (flag != null)
                {
                    payload.setRetryFlag(flag);
                }
                RequestOptions options = new RequestOptions(secure, false);
                // The outcome reaches the listener through ResponseCallback, and this
                // method does not wait for it.
                HttpClient2.getInstance().execute(serviceName, logType, url, host, headers, payload, options, new ResponseCallback(this, responseListener));
                return;
            }
            catch (Exception exception)
            {
                throw new AsyncFailure(exception, (byte) 0);
            }
        }
        catch (Throwable thrown)
        {
            // Every throwable, including the AsyncFailures thrown above, leaves through
            // rethrowUnchecked as the same object, without further wrapping.
            throw rethrowUnchecked(thrown);
        }
    }

    public static URL buildUrl(LogType logType, Map map) throws AsyncFailure
    {
        URL url;
        try
        {
            // With no parameters the URL is just the log type's path.
            if (map == null || map.size() == 0)
            {
                url = new URL("http", "", logType.getPath());
            } else
            {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(logType.getPath()).append("?");
                // Keys are appended as given and values URL-encoded, in the map's iteration order,
                // so {a: "x y", b: "1"} gives path?a=x+y&b=1.
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet())
                {
                    stringBuilder.append((String) entry.getKey()).append("=").append(URLEncoder.encode((String) entry.getValue())).append("&");
                }

                // drop the trailing '&'
                stringBuilder.delete(stringBuilder.length() - 1, stringBuilder.length());
                return new URL("http", "", stringBuilder.toString());
            }
        }
        catch (MalformedURLException malformedUrlException)
        {
            throw new AsyncFailure(malformedUrlException, (byte) 0);
        }
        return url;
    }

    public static Map buildHeaders(LogType logType)
    {
        // Every request carries content-type, accept, user-agent, application-info and locale
        // headers.
        HashMap headers = new HashMap();
        headers.put("Content-Type", "application/x-thrift");
        headers.put("Accept", "application/x-thrift");
        headers.put("User-Agent", DeviceInfo.getPackageVersion());
        headers.put("X-Line-Application", DeviceInfo.getDefaultAppInfo());
        headers.put("x-lal", DeviceInfo.getLocaleTag());
        // Unauthenticated log types skip the token; otherwise a missing token only sends an
        // analytics event, and the request goes out without it.
        if (!logType.isUnauthenticated())
        {
            String accessToken = AccessTokenProvider.getAccessToken();
            if (accessToken != null)
            {
                headers.put("X-Line-Access", accessToken);
            } else
            {
                AnalyticsLogger.newApiEvent(EventCode.Api_NotFound_Access_Token.getCode()).send();
            }
        }
        return headers;
    }

    /**
     * Every failure is first reported to the app's error listeners. The first matching type wins.
     * Both not-connected and SocketException become NetworkException. An AsyncFailure is returned unchanged, and anything else is wrapped.
     */
    public static AsyncFailure wrapException(Throwable throwable)
    {
        AppServices.getInstance().getErrorReporter().report(throwable);
        if (throwable instanceof LegyDeniedException)
        {
            return new RequestFailedException(throwable);
        }
        if (throwable instanceof LegyNotConnectedException)
        {
            return new NetworkException(throwable);
        }
        if (throwable instanceof LegyCancelPollingException)
        {
            return new LongPollingTimeoutException(throwable);
        }
        if (throwable instanceof LegyRequestTimeoutException)
        {
            return new ServerErrorException(throwable);
        }
        if (throwable instanceof LegyResetConnectionException)
        {
            return new ServiceUnavailableException(throwable);
        }
        if (throwable instanceof TException)
        {
            return new ThriftErrorException((TException) throwable);
        }
        if (throwable instanceof StopLongPollingException)
        {
            return new ProtocolException(throwable);
        }
        if (throwable instanceof SocketException)
        {
            return new NetworkException(throwable);
        }
        if (throwable instanceof AsyncFailure)
        {
            return (AsyncFailure) throwable;
        } else
        {
            return new AsyncFailure(throwable, (byte) 0);
        }
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T
    {
        // The cast to T is erased, so the throwable is thrown as is; the RuntimeException return
        // type lets callers write throw rethrowUnchecked(...).
        throw (T) thrown;
    }
}
