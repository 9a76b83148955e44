/*
 * Runs the talk connection over SPDY on a Netty client bootstrap. PipelineFactory builds each
 * channel's pipeline, and stream queries, failures and queue clearing go through it. Typing
 * notices, messages, stream cancels and polls are handed to the request executor as tasks. This
 * class drives long polling: addRequestHeaders adds the polling-interval header and starts the
 * heartbeat checker the first time. notifyBackground resizes the read timeout and tells the server
 * the foreground state, and cancelPolling asks the server to end the pending poll.
 */
package unnamed;

import org.jboss.netty.bootstrap.ClientBootstrap;
import org.jboss.netty.handler.codec.spdy.SpdyFrameCodec;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import jp.quatenex.line.barato.common.CommonManager;



public final class SpdyConnection extends BaseConnection
{

    PipelineFactory pipelineFactory;
    SpdyFrameCodec spdyCodec;
    /**
     * PipelineFactory sets this and spdyCodec on each build; notifyBackground changes the timeout
     * on the newest handler.
     */
    AdjustableReadTimeoutHandler readTimeoutHandler;
    /**
     * Set by the first long-polling request header pass. Nothing shown here resets it, so
     * addRequestHeaders starts the checker at most once.
     */
    boolean heartbeatStarted;
    HeartbeatChecker heartbeatChecker;
    /**
     * Built on the first toString call and reused afterwards.
     */
    private String cachedDescription;

    public SpdyConnection(ServerEndpoint serverendpoint)
    {
        super(serverendpoint);
        // createBootstrap also assigns pipelineFactory, which the other methods here rely on.
        createBootstrap(serverendpoint);
    }

    @Override
    public final ClientBootstrap createBootstrap(ServerEndpoint serverendpoint)
    {

       ClientBootstrap channelbootstrap;
       // Both branches create the same PipelineFactory; only the channel factory differs. TLS
       // channels get the endpoint host and a 9000000 ms connect timeout.
       if(serverendpoint.isSsl())
       {
           channelbootstrap = new ClientBootstrap(new TimeoutSslChannelFactory(9000000, serverendpoint.getHost()));
           pipelineFactory = new PipelineFactory(this);
       } else
       {
           channelbootstrap = new ClientBootstrap(new ClientChannelFactory());
           pipelineFactory = new PipelineFactory(this);
       }
       channelbootstrap.setPipelineFactory(pipelineFactory);
       // Sets a 20 s connect timeout, turns off Nagle's algorithm and turns on TCP keep-alive.
       channelbootstrap.setOption("connectTimeoutMillis", Integer.valueOf(20000));
       channelbootstrap.setOption("tcpNoDelay", Boolean.valueOf(true));
       channelbootstrap.setOption("keepAlive", Boolean.valueOf(true));
       return channelbootstrap;
    }

    @Override
    protected final void onConnected()
    {
        // Starts the newest pipeline's handler; this does nothing if no pipeline has been built
        // yet.
        pipelineFactory.start();
    }

    @Override
    public final void scheduleLongPolling()
    {
        ExecutorHub.getInstance().executeRequest(new PollRunnable(this));
    }

    @Override
    public final void onDisconnected()
    {
        // Drops the requests queued on the newest pipeline's handler.
        pipelineFactory.clearQueue();
    }

    @Override
    protected final void addPollingHeaders(LegyRequest legyrequest)
    {
        // Only long-polling requests get these state headers, and only while background polling is enabled.
        if(!LongPollingSettings.isEnabled())
            return;
        if(legyrequest.getOperationType() != OperationType.LONG_POLLING)
            return;
        Map map = legyrequest.getHeaders();
        // x-las is F in the foreground and B in the background. x-lam is w on Wi-Fi and m
        // otherwise. x-lac carries the SIM operator only when it is not empty.
        map.put("x-las", CommonManager.getInstance().isForeground() ? "F" : "B");
        map.put("x-lam", AppState.isWifi() ? "w" : "m");
        String s = DeviceInfo.getSimOperator();
        if(StringUtils.isNotEmpty(s))
            map.put("x-lac", s);
    }

    /**
     * Builds the thrift content headers, the user agent, the app info and the locale. Operations
     * that are not auth-free also get the access token; when the token is null, the header is left
     * out and an analytics event is logged.
     */
    static Map createHeaders(OperationType operationtype)
    {
        HashMap hashmap = new HashMap();
        hashmap.put("Content-Type", "application/x-thrift");
        hashmap.put("Accept", "application/x-thrift");
        hashmap.put("User-Agent", DeviceInfo.getPackageVersion());
        hashmap.put("X-Line-Application", DeviceInfo.getDefaultAppInfo());
        hashmap.put("x-lal", Locale.getDefault().toString());
        if(!operationtype.isAuthFree())
        {
            String s = AccessTokenProvider.getAccessToken();
            if(s != null)
                hashmap.put("X-Line-Access", s);
            else
                AnalyticsLogger.newEvent(EventCode.Api_NotFound_Access_Token.getCode()).addString(EventCode.Api_Param_Source_Location.getCode(),
                "LSS::getRequestHeaderFields").send();
        }
        return hashmap;
    }

    @Override
    public final void notifyBackground(boolean flag)
    {
        // The read timeout is set in seconds and never goes below 90. With flag false and
        // getBackgroundTimeoutMillis at 60000, 60000 + 35000 = 95000 ms gives 95 s; with flag true and a
        // foreground timeout of 30, 30000 ms gives 30 s, raised to 90.
        long l = flag ? LongPollingSettings.getForegroundTimeoutSeconds() * 1000 : LongPollingSettings.getBackgroundTimeoutMillis(AppState.isWifi()) + 30000L + 5000L;
        int i = (int)(l / 1000L);
        int j = Math.max(90, i);
        readTimeoutHandler.setTimeout(j);
        scheduleLongPolling();
        if(LongPollingSettings.isEnabled())
        {
            OperationType operationtype = OperationType.NOTIFY_BACKGROUND;
            String s = ConfigProvider.TALK_PATH.getValue();
            Map map = createHeaders(operationtype);
            boolean flag1 = getEndpoint().isSsl();
            int k = operationtype.getPriority();
            // The notice carries the same state headers as addPollingHeaders, except that x-las
            // follows flag rather than the current foreground state. It is sent with a one-byte
            // payload and a callback that ignores the reply, and a send failure is swallowed.
            map.put("x-las", flag ? "F" : "B");
            map.put("x-lam", AppState.isWifi() ? "w" : "m");
            String s1 = DeviceInfo.getSimOperator();
            if(StringUtils.isNotEmpty(s1))
                map.put("x-lac", s1);
            LegyRequest legyrequest = new LegyRequest(CdnType.TALK, operationtype, s, map, new RequestPayload(new byte[1]), k, flag1, new EmptyResponseCallback(this));
            legyrequest.setEndpoint(getEndpoint());
            try
            {
                sendRequest(legyrequest);
            }
            catch(LegyException legyexception) { }
        }
    }

    @Override
    public final void cancelPolling(HttpResponseCallback responsecallback)
    {
        // This is -1 before any pipeline exists, so a cancel is sent only when a long poll is
        // pending.
        int i = pipelineFactory.getPendingCount();
        if(i > 0)
        {
            OperationType operationtype = OperationType.CANCEL_LONGPOLLING;
            String s = ConfigProvider.TALK_PATH.getValue();
            Map map = createHeaders(operationtype);
            boolean flag = getEndpoint().isSsl();
            int j = operationtype.getPriority();
            // The pending count read above goes to CancelPollingCallback, which fails that stream
            // if it is still pending when the cancel's reply arrives.
            LegyRequest legyrequest = new LegyRequest(CdnType.TALK, operationtype, s, map, new RequestPayload(new byte[1]), j, flag, new CancelPollingCallback(
                    this, i, responsecallback));
            legyrequest.setEndpoint(getEndpoint());
            try
            {
                sendRequest(legyrequest);
            }
            catch(LegyException legyexception)
            {
                // On a send failure, the caller's callback still gets (null, null), the same as
                // when no poll was pending, and the error is logged.
                if(responsecallback != null)
                    responsecallback.onResponse(null, null);
                AnalyticsLogger.newNetEvent(EventCode.Net_Error_UnExpected_Exception.getCode()).addString(EventCode.Api_Param_Source_Location
                        .getCode(), "LSS::cancelPolling").addError(EventCode.Net_Param_Exception.getCode(), legyexception).send();
            }
        } else
        if(responsecallback != null)
        {
            responsecallback.onResponse(null, null);
            return;
        }
    }

    @Override
    public final int getPendingCount()
    {
        return pipelineFactory.getPendingCount();
    }

    @Override
    public final boolean hasPending(int streamId)
    {
        return pipelineFactory.hasPending(streamId);
    }

    @Override
    public final void failRequest(int streamId, Throwable error)
    {
        pipelineFactory.onError(streamId, error);
    }

    @Override
    public final void sendHeartbeat()
    {
        try
        {
            // A failure to send the heartbeat poll is swallowed, so callers never see it.
            sendPoll(PollType.HEARTBEAT);
        }
        catch(LegyException legyexception) { }
    }

    @Override
    public final void cancelRequest(int i)
    {
        // The RST_STREAM is sent from a task on the request executor.
        ExecutorHub.getInstance().executeRequest(new CancelRequestTask(this, i));
    }

    @Override
    public final void sendTyping(String chatId)
    {
        ExecutorHub.getInstance().executeRequest(new TypingRequest(this, chatId));
    }

    public final void sendMessage(LegyRequest legymessage)
    {
        ExecutorHub.getInstance().executeRequest(new PostRequestTask(this, legymessage));
    }

    protected final void sendPollRequest()
    throws LegyException
    {
        // Sends a plain poll only when server-driven long polling is off in the config; otherwise
        // nothing is sent.
        if(!ServerManagerHolder.getServerManager().config.longPollingEnabled)
            sendPoll(PollType.POLL);
    }

    /**
     * flag picks LONG_POLL when true and SHORT_POLL when false.
     */
    public final void sendPoll(boolean flag)
    throws LegyException
    {
        if(flag)
        {
            sendPoll(PollType.LONG_POLL);
            return;
        } else
        {
            sendPoll(PollType.SHORT_POLL);
            return;
        }
    }

    @Override
    protected final void stopHeartbeat()
    {
        super.stopHeartbeat();
        // Stops the checker only if addRequestHeaders has started it; heartbeatStarted stays true
        // afterwards.
        if(heartbeatStarted && heartbeatChecker != null)
            heartbeatChecker.stop();
    }

    @Override
    public final Map addRequestHeaders(LegyRequest legyrequest)
    {
        Map map = super.addRequestHeaders(legyrequest);
        if(ServerManagerHolder.getServerManager().config.longPollingEnabled && LongPollingSettings.isEnabled())
        {
            boolean flag = AppState.isWifi();
            // x-lpi is the foreground timeout in seconds and the background timeout for the
            // current network, in seconds, joined by a comma. For example, 30 and 180000 ms give
            // "30,180".
            map.put("x-lpi", String.format("%s,%s", new Object[] {
                Integer.toString(LongPollingSettings.getForegroundTimeoutSeconds()), Integer.toString((int)LongPollingSettings.getBackgroundTimeoutMillis(flag) / 1000)
            }));
            // The first request sent while long polling is enabled creates the checker if needed
            // and starts it.
            if(!heartbeatStarted)
            {
                heartbeatStarted = true;
                if(heartbeatChecker == null)
                    heartbeatChecker = new HeartbeatChecker(this);
                heartbeatChecker.start();
            }
        }
        return map;
    }

    @Override
    public final String toString()
    {
        // The format is the scheme, (ssl) for TLS, ://host:port, then obj-@ and the hash code in
        // hex. A null endpoint caches an empty string.
        if(cachedDescription == null)
        {
            StringBuilder stringbuilder = new StringBuilder();
            ServerEndpoint serverendpoint = getEndpoint();
            if(serverendpoint != null)
            {
                stringbuilder.append(serverendpoint.getScheme());
                if(serverendpoint.isSsl())
                    stringbuilder.append("(ssl)");
                stringbuilder.append("://").append(serverendpoint.getHost()).append(":").append(serverendpoint.getPort());
                stringbuilder.append("obj-@").append(Integer.toHexString(hashCode()));
            }
            cachedDescription = stringbuilder.toString();
        }
        return cachedDescription;
    }

}
