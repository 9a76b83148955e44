/*
 * Runs the long-polling TALK connection over SPDY. createBootstrap sets up a Netty client
 * bootstrap, and its pipeline factory creates the read-timeout, SPDY and request handlers. Most
 * session queries (pending count, pending stream, errors, clearing) are handed on to that factory.
 * startPolling sets the read timeout and sends a notify-background request, and cancelPolling
 * sends a cancel request for the pending poll. Headers come from the static createHeaders plus
 * addHeaders and decorateHeaders. The first decorated request made while long polling is enabled
 * sets polling and starts the heartbeat checker, which stopKeepAlive can later halt.
 */
package unnamed;

import org.jboss.netty.bootstrap.ClientBootstrap;
import org.jboss.netty.handler.codec.spdy.SpdyFrameCodec;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import jp.quatenex.line.barato.common.CommonManager;



/**
 * Long Polling Request 구현
 */
public final class LongPollingConnection extends LegyConnection {
	/**
	 * Set in createBootstrap, which the constructor calls, so the delegating methods below can
	 * dereference it.
	 */
	LongPollingPipelineFactory pipelineFactory;
	/**
	 * Assigned by the pipeline factory each time it builds a pipeline, so startPolling needs a
	 * pipeline to exist already.
	 */
	AdjustableReadTimeoutHandler readTimeoutHandler;
    SpdyFrameCodec spdyCodec;
    boolean polling;                // 폴링을 시작하였는지 여부를 나타낸다
    /**
     * Created lazily by decorateHeaders and reused on later starts.
     */
    HeartbeatChecker keepAliveTask;
    private String description; // log 용

    public LongPollingConnection(ServerEndpoint config) {
        super(config);
        // Called for its side effect of creating pipelineFactory; the returned bootstrap is not
        // kept here.
        createBootstrap(config);
    }
    
    @Override
    public final ClientBootstrap createBootstrap(ServerEndpoint config) {
        ClientChannelFactory factory;
        ClientBootstrap bootstrap;

        // SSL endpoints get a channel factory bound to the endpoint host. Both branches wrap this
        // connection in a new pipeline factory.
        if (config.isSsl()) {
        	bootstrap = new ClientBootstrap(new SslSocketChannelFactory(9000000, config.getHost()));
            pipelineFactory = new LongPollingPipelineFactory(this);
        } else {
            factory = new ClientChannelFactory();
            bootstrap = new ClientBootstrap(factory);
            pipelineFactory = new LongPollingPipelineFactory(this);
        }

        bootstrap.setPipelineFactory(pipelineFactory);
        // Connect attempts give up after 20 seconds. tcpNoDelay sends small SPDY frames at once,
        // and TCP keep-alive is on.
        bootstrap.setOption("connectTimeoutMillis", Integer.valueOf(20000));
        bootstrap.setOption("tcpNoDelay", Boolean.TRUE);
        bootstrap.setOption("keepAlive", Boolean.TRUE);
        return bootstrap;
    }

    @Override
    protected final void stopSession() {
        pipelineFactory.stop();
    }
    
    @Override
    public final void scheduleTask() {
    	TaskExecutor.getInstance().execute(new LongPollingScheduleTask(this));
    }
    
    @Override
    public final void sendTyping(String chatId) {
        TaskExecutor.getInstance().execute(new SendTypingTask(this, chatId));
    }

    @Override
    public final void clearPendingRequests() {
    	pipelineFactory.clearSessions();
    }

    /**
     * Long Polling 관련 추가 헤더를 세팅한다.
     */
    @Override
    protected final void addHeaders(LegyRequest talkRequest) {
        // Only LONG_POLLING requests get these headers, and only while long polling is enabled in
        // settings. x-las is F or B for foreground or background, x-lam is w or m for Wi-Fi or
        // mobile, and x-lac is the locale tag when that tag is non-empty.
        if (!LongPollingSettings.isEnabled()) {
            return;
        }
        final LogType logType = talkRequest.getLogType();
        if (logType != LogType.LONG_POLLING) {
            return;
        }
        Map headers = talkRequest.getHeaders();
        headers.put("x-las", CommonManager.getInstance().isForeground() ? "F" : "B");
        headers.put("x-lam", AppState.isWifi() ? "w" : "m");

        String language = DeviceInfo.getLocaleTag();
        if (StringUtils.isNotEmpty(language)) {
            headers.put("x-lac", language);
        }
    }
    
    /**
     * Builds the base header map shared by the notify, cancel and typing requests. A fresh map is
     * returned on each call, so callers can add to it freely.
     */
    static Map createHeaders(LogType type) {
        Map headers = new HashMap();
        headers.put("Content-Type", "application/x-thrift");
        headers.put("Accept", "application/x-thrift");
        headers.put("User-Agent", DeviceInfo.getPackageVersion());
        headers.put("X-Line-Application", DeviceInfo.getDefaultAppInfo());
        headers.put("x-lal", Locale.getDefault().toString());
        // Unauthenticated log types skip the access token. When an authenticated type finds no
        // token, an analytics event is sent and the request still goes out without X-Line-Access.
        if (!type.isUnauthenticated()) {
            final String accessToken = AccessTokenProvider.getAccessToken();
            if (accessToken != null) {
                headers.put("X-Line-Access", accessToken);                
            } else {
                AnalyticsLogger.newEvent(EventCode.Api_NotFound_Access_Token.getCode()).addString(EventCode.Api_Param_Source_Location.getCode(),
                    "LSS::getRequestHeaderFields").send();
            }
        }
        return headers;
    }

    @Override
    public final void startPolling(boolean foreground) {
        // The timeout is in seconds and is at least 90. Foreground uses the foreground setting as
        // is; background adds 30 s plus 5 s of margin to the background timeout. Example: a 60000
        // ms background timeout gives (30000 + 60000 + 5000) / 1000 = 95 s, while a 40 s
        // foreground setting is raised to 90 s.
        final int readTimeout = Math.max(90, (int)((foreground?(LongPollingSettings.getForegroundTimeoutSeconds()*1000):(30 * 1000L + LongPollingSettings.getBackgroundTimeoutMillis(AppState.isWifi()) + 5000L))/1000));
        readTimeoutHandler.setTimeout(readTimeout);
    	// The timeout change and the scheduled task happen even when long polling is disabled;
    	// only the notify request below depends on the setting.
    	scheduleTask();

        if (!LongPollingSettings.isEnabled()) {
            return;
        }

    	final LogType logType = LogType.NOTIFY_BACKGROUND;
    	final String legyToken = ConfigProvider.TALK_PATH.getValue();
        final Map headers = createHeaders(logType);
    	final boolean legySsl = getConfig().isSsl();
    	// The notify request carries a one-byte payload.
    	final RequestPayload payLoad = new RequestPayload(new byte[1]);
    	// Unlike addHeaders, x-las here follows the foreground argument, not the current app
    	// state.
    	headers.put("x-las", foreground ? "F" : "B");
        headers.put("x-lam", AppState.isWifi() ? "w" : "m");

        String language = DeviceInfo.getLocaleTag();
        if (StringUtils.isNotEmpty(language)) {
            headers.put("x-lac", language);
        }

    	final LegyRequest talkRequest = new LegyRequest(ServiceName.TALK, logType, legyToken, headers, payLoad, logType.getPath(),
    	        legySsl, new NotifyBackgroundCallback(this));
        talkRequest.setConfig(getConfig());
        try {
            sendRequest(talkRequest);
        } catch (LegyNotConnectedException e) {
            // ignore because polling fails, we don't show the error
        }
    }

    @Override
    public final void cancelPolling(HttpResponseCallback callback) {
        // -1 means no pipeline handler exists yet, and 0 means no long poll is pending. A cancel frame
        // is sent only for a poll's stream id. Wherever no cancel goes out, the callback gets
        // onResponse(null, null) right away.
        int seq = pipelineFactory.getPendingCount();
        // send cancel frame
        if (seq > 0) {
            // The pending count is handed to CancelPollingCallback together with the caller's
            // callback.
            LogType logType = LogType.CANCEL_LONGPOLLING;
            final String legyToken = ConfigProvider.TALK_PATH.getValue();
            Map headers = createHeaders(logType);
            final boolean legySsl = getConfig().isSsl();
            RequestPayload payLoad = new RequestPayload(new byte[1]);
            final LegyRequest talkRequest = new LegyRequest(ServiceName.TALK, 
                logType,
                legyToken, 
                headers, 
                payLoad,
                logType.getPath(), 
                legySsl, 
                new CancelPollingCallback(this, seq, callback));
            talkRequest.setConfig(getConfig());

            try {
                sendRequest(talkRequest);
            } catch (LegyNotConnectedException e) {
                // If the cancel cannot be sent, the caller is still answered with an empty
                // response and the failure is logged.
                if (callback != null) {
                    callback.onResponse(null, null);
                }
                AnalyticsLogger.newNetEvent(EventCode.Net_Error_UnExpected_Exception.getCode())
                    .addString(EventCode.Api_Param_Source_Location.getCode(),
                            "LSS::cancelPolling").addError(EventCode.Net_Param_Exception.getCode(), e).send();
            }
        } else if (callback != null) {
            callback.onResponse(null, null);
        }
    }

    @Override
    public final int getPendingCount() {
        // Returns -1 until the pipeline factory has built its first pipeline.
        return pipelineFactory.getPendingCount();
    }

    @Override
    public final boolean hasPending(int streamId) {
        return pipelineFactory.isPending(streamId);
    }

    @Override
    public final void failRequest(int streamId, Throwable error) {
        // Does nothing until the pipeline factory has created its SPDY handler.
        pipelineFactory.notifyError(streamId, error);
    }

    @Override
    public final void stopPolling() {
        // STOP goes out as a command; if there is no connection, that is ignored.
        try {
            sendCommand(PollingCommand.STOP);
        } catch (LegyNotConnectedException e) {
            // ignore
        }
    }

    @Override
    public final void scheduleReconnect(final int delay) {
    	TaskExecutor.getInstance().execute(new CancelRequestTask(this, delay));
    }

    /**
     * Schedule new request.
     */
    public final void postRequest(final LegyRequest request) {
    	TaskExecutor.getInstance().execute(new PostRequestTask(this, request));
    }

    protected final void startPollingIfEnabled() throws LegyNotConnectedException {
        if (!ServerManagerHolder.getServerManager().config.longPollingEnabled) {
            sendCommand(PollingCommand.START);
        }
    }
    
    public final void setPolling(boolean on) throws LegyNotConnectedException {
        // true maps to ENABLE and false to DISABLE. Unlike stopPolling, a missing connection is
        // thrown to the caller.
        sendCommand(on?PollingCommand.ENABLE:PollingCommand.DISABLE);
    }
    
    /**
     * 폴링이 시작된 경우 keepalive 작업을 멈춘다
     */
    @Override
    protected final void stopKeepAlive() {
    	// The base keep-alive always stops. The heartbeat checker also stops, but only once
    	// decorateHeaders has set polling.
    	super.stopKeepAlive();
    	if (polling && keepAliveTask != null) {
    		keepAliveTask.stop();
    	}
    }
    
    /**
     * Long Polling 관련 추가 헤더를 세팅한다.
     */
    @Override
    public final Map decorateHeaders(LegyRequest request) {
    	final Map headers = super.decorateHeaders(request);
    	// Long Polling 설정값에 따라 값을 세팅한다.
        if (ServerManagerHolder.getServerManager().config.longPollingEnabled) {
            if (LongPollingSettings.isEnabled()) {
            	final boolean isWifiNetwork = AppState.isWifi();
            	headers.put("x-lpi", 
            			String.format("%s,%s", 
            					Integer.toString(LongPollingSettings.getForegroundTimeoutSeconds()),
            					Integer.toString((int)LongPollingSettings.getBackgroundTimeoutMillis(isWifiNetwork)/1000)));
            	// The first such request sets polling and starts the heartbeat checker; later
            	// requests leave it running.
            	if (!polling) {
            		polling = true;
            		if (keepAliveTask == null) {
            			keepAliveTask = new HeartbeatChecker(this);
            		}
            		keepAliveTask.start();
            	}
            }
        }
    	return headers;
    }
    
    @Override
    public final String toString() {
    // Built once and cached; with no config, an empty description is cached. The hex hash code
    // follows the port directly, as in host:443obj-@1b2c3d.
    if (description == null) {
        final StringBuilder sb = new StringBuilder();
        final ServerEndpoint config = getConfig();
        if (config != null) {
        sb.append(config.getScheme());
        if (config.isSsl()) {
            sb.append("(ssl)");
        }
        sb.append("://").append(config.getHost()).append(":").append(config.getPort());
        sb.append("obj-@").append(Integer.toHexString(this.hashCode()));
    }
    description = sb.toString();
    }
    return description;
    }

    
}
