package unnamed;

import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;

import org.jboss.netty.bootstrap.ClientBootstrap;
import org.jboss.netty.channel.Channel;
import org.jboss.netty.channel.ChannelFuture;
import org.jboss.netty.handler.codec.spdy.DefaultSpdyPingFrame;

/**
 * The connection to a legy server that carries the long polling and the requests sent over it.
 * It connects on the first send and again after the channel closed; what it writes (requests and
 * frames) goes down the pipeline that the subclass's bootstrap builds, whose last handler turns
 * requests into SPDY streams. Subclasses say how to poll, cancel and keep the session alive.
 */
public abstract class BaseConnection {

    private final ServerEndpoint endpoint;
    private ClientBootstrap bootstrap;
    private volatile Channel channel;
    private volatile boolean foreground;
    private int nextPingId = 1;

    protected BaseConnection(ServerEndpoint endpoint) {
        this.endpoint = endpoint;
    }

    public final ServerEndpoint getEndpoint() {
        return endpoint;
    }

    public abstract ClientBootstrap createBootstrap(ServerEndpoint endpoint);

    /** The channel is open; queued work may go out. */
    protected void onConnected() {
    }

    /** The connection is being stopped on purpose. */
    protected void onStop() {
    }

    /** The channel is gone; what waited for it is dropped. */
    public abstract void onDisconnected();

    public abstract void scheduleLongPolling();

    /** Adds the headers that a long-polling request carries. */
    protected abstract void addPollingHeaders(LegyRequest request);

    /** Tells the server whether the app is in the foreground now. */
    public abstract void notifyBackground(boolean foreground);

    public abstract void cancelPolling(HttpResponseCallback callback);

    public abstract void sendHeartbeat();

    public abstract void cancelRequest(int streamId);

    /** The stream id of the long poll waiting for its answer, 0 when none; -1 before the first pipeline. */
    public abstract int getPendingCount();

    public abstract boolean hasPending(int streamId);

    /** Fails the request of one stream. */
    public abstract void failRequest(int streamId, Throwable error);

    /** Tells the server that the user is typing in the chat. */
    public abstract void sendTyping(String chatId);

    /** Stops what keeps the session alive; subclasses that start a keep-alive stop it here. */
    protected void stopHeartbeat() {
    }

    /** The headers the request goes out with; subclasses add theirs to the returned map. */
    public Map addRequestHeaders(LegyRequest request) {
        return request.getHeaders();
    }

    public final boolean isConnected() {
        Channel current = channel;
        return current != null && current.isConnected();
    }

    public final boolean isForeground() {
        return foreground;
    }

    /**
     * Remembers the app's state and tells the server about it over the open channel; a channel
     * still to come has no pipeline to tell it through, and its polls carry the state.
     */
    public final void setForeground(boolean foreground) {
        this.foreground = foreground;
        if (isConnected()) {
            notifyBackground(foreground);
        }
    }

    /** Makes sure the connection is up, then polls again. */
    public final void refresh() {
        try {
            channel();
        } catch (LegyNotConnectedException e) {
            return;
        }
        scheduleLongPolling();
    }

    public final void sendRequest(LegyRequest request) throws LegyNotConnectedException {
        addRequestHeaders(request);
        addPollingHeaders(request);
        send(request);
    }

    public final void sendFrame(Object frame) throws LegyNotConnectedException {
        send(frame);
    }

    /**
     * A heartbeat is a SPDY ping; a poll is a long-polling request, whose headers tell whether
     * the server may hold it.
     */
    public final void sendPoll(PollType type) throws LegyNotConnectedException {
        if (type == PollType.HEARTBEAT) {
            send(new DefaultSpdyPingFrame(nextPingId += 2));
            return;
        }
        OperationType operation = OperationType.LONG_POLLING;
        sendRequest(new LegyRequest(CdnType.TALK, operation, null, new HashMap(), new RequestPayload(new byte[1]),
                operation.getPriority(), endpoint.isSsl(), null));
    }

    protected final void send(Object message) throws LegyNotConnectedException {
        channel().write(message);
    }

    /** The open channel, connecting first when there is none. */
    private synchronized Channel channel() throws LegyNotConnectedException {
        if (isConnected())
            return channel;
        if (endpoint == null || !endpoint.isUsable())
            throw new LegyNotConnectedException();
        if (bootstrap == null)
            bootstrap = createBootstrap(endpoint);
        ChannelFuture future = bootstrap.connect(new InetSocketAddress(endpoint.getHost(), endpoint.getPort()));
        future.awaitUninterruptibly();
        if (!future.isSuccess())
            throw new LegyNotConnectedException();
        channel = future.getChannel();
        onConnected();
        return channel;
    }

    /** The channel closed or failed: forget it, so that the next send connects again. */
    public final void resetConnection() {
        synchronized (this) {
            channel = null;
        }
        stopHeartbeat();
        onDisconnected();
    }

    /** Closes the connection on purpose. */
    public final void disconnect() {
        Channel current;
        synchronized (this) {
            current = channel;
            channel = null;
        }
        onStop();
        stopHeartbeat();
        if (current != null)
            current.close();
        onDisconnected();
    }
}
