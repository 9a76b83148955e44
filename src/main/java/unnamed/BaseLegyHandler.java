package unnamed;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.buffer.ChannelBuffers;
import org.jboss.netty.channel.Channel;
import org.jboss.netty.channel.ChannelHandlerContext;
import org.jboss.netty.channel.ChannelStateEvent;
import org.jboss.netty.channel.Channels;
import org.jboss.netty.channel.MessageEvent;
import org.jboss.netty.channel.SimpleChannelHandler;
import org.jboss.netty.handler.codec.http.HttpMethod;
import org.jboss.netty.handler.codec.http.HttpVersion;
import org.jboss.netty.handler.codec.spdy.DefaultSpdyDataFrame;
import org.jboss.netty.handler.codec.spdy.DefaultSpdySynStreamFrame;
import org.jboss.netty.handler.codec.spdy.SpdyDataFrame;
import org.jboss.netty.handler.codec.spdy.SpdyHeaders;
import org.jboss.netty.handler.codec.spdy.SpdyRstStreamFrame;
import org.jboss.netty.handler.codec.spdy.SpdySynReplyFrame;
import org.jboss.netty.handler.codec.spdy.SpdySynStreamFrame;

import jp.quatenex.line.barato.util.ThreadPoolManager;

/**
 * Carries the legy requests of one connection as SPDY streams. A request written to the channel
 * becomes a SYN_STREAM with its headers and a DATA frame with its body; the reply's headers and
 * data are collected per stream and handed to the request's callback when the last frame came.
 * Requests written before the connection is up wait in the queue until it is. A reset stream or a
 * closed channel fails the requests still pending. A stream that the server opens is a push: when
 * its last frame came, it goes to the listener registered for the talk service.
 */
public class BaseLegyHandler extends SimpleChannelHandler {

    private static final int SPDY_VERSION = 3;

    /** The requests that are waiting for their reply, by stream id. */
    static final class Streams {
        private final Map<Integer, LegyRequest> requests = new HashMap<Integer, LegyRequest>();
        private final Map<Integer, SpdySynReplyFrame> replies = new HashMap<Integer, SpdySynReplyFrame>();
        private final Map<Integer, ChannelBuffer> bodies = new HashMap<Integer, ChannelBuffer>();
        private final Map<Integer, SpdySynStreamFrame> pushes = new HashMap<Integer, SpdySynStreamFrame>();

        /** The stream of the last long poll sent. */
        private int pollStreamId;

        /** The stream id of the long poll waiting for its answer, which a cancel ends; 0 when none waits. */
        synchronized int getPendingCount() {
            return requests.containsKey(pollStreamId) ? pollStreamId : 0;
        }

        synchronized boolean hasPending(int streamId) {
            return requests.containsKey(streamId);
        }

        synchronized void add(int streamId, LegyRequest request) {
            if (request.getOperationType() == OperationType.LONG_POLLING || request.getLogType() == LogType.LONG_POLLING) {
                pollStreamId = streamId;
            }
            requests.put(streamId, request);
            bodies.put(streamId, ChannelBuffers.dynamicBuffer());
        }

        synchronized void addPush(SpdySynStreamFrame push) {
            pushes.put(push.getStreamId(), push);
            bodies.put(push.getStreamId(), ChannelBuffers.dynamicBuffer());
        }

        synchronized LegyRequest remove(int streamId) {
            pushes.remove(streamId);
            replies.remove(streamId);
            bodies.remove(streamId);
            return requests.remove(streamId);
        }

        synchronized Integer[] ids() {
            return requests.keySet().toArray(new Integer[0]);
        }
    }

    final BaseConnection connection;

    final Streams pendingRequests = new Streams();

    final Queue<LegyRequest> queue = new ConcurrentLinkedQueue<LegyRequest>();

    private volatile ChannelHandlerContext context;

    private int nextStreamId = 1;

    public BaseLegyHandler(BaseConnection connection) {
        this.connection = connection;
    }

    /** Sends the queued requests, once the channel is connected. */
    public final void start() {
        LegyRequest request;
        ChannelHandlerContext ctx;
        // read once a turn: a channel that closes meanwhile leaves what is left in the queue
        while ((ctx = context) != null && (request = queue.poll()) != null) {
            send(ctx, request);
        }
    }

    /** Fails the request of one stream, e.g. when the connection gave it up. */
    public final void onError(int streamId, Throwable error) {
        LegyRequest request = pendingRequests.remove(streamId);
        if (request != null && request.getCallback() != null) {
            request.getCallback().onResponse(request, new RawResponse(error));
        }
    }

    @Override
    public void channelConnected(ChannelHandlerContext ctx, ChannelStateEvent e) throws Exception {
        context = ctx;
        start();
        super.channelConnected(ctx, e);
    }

    @Override
    public void writeRequested(ChannelHandlerContext ctx, MessageEvent e) throws Exception {
        if (!(e.getMessage() instanceof LegyRequest)) {
            super.writeRequested(ctx, e);
            return;
        }
        // A channel is connected for this handler only after its TLS handshake, which the connection's
        // own connect does not wait for: what is written before waits in the queue for channelConnected.
        queue.add((LegyRequest) e.getMessage());
        start();
        e.getFuture().setSuccess();
    }

    private synchronized void send(ChannelHandlerContext ctx, LegyRequest request) {
        int streamId = nextStreamId;
        nextStreamId += 2;
        DefaultSpdySynStreamFrame syn = new DefaultSpdySynStreamFrame(streamId, 0, (byte) 0);
        SpdyHeaders.setMethod(SPDY_VERSION, syn, HttpMethod.POST);
        SpdyHeaders.setUrl(SPDY_VERSION, syn, request.getPath() != null ? request.getPath() : pathOf(request.getOperationType()));
        SpdyHeaders.setVersion(SPDY_VERSION, syn, HttpVersion.HTTP_1_1);
        SpdyHeaders.setHost(syn, connection.getEndpoint().getHost());
        SpdyHeaders.setScheme(SPDY_VERSION, syn, connection.getEndpoint().getScheme());
        Map<?, ?> headers = request.getHeaders();
        if (headers != null) {
            for (Map.Entry<?, ?> header : headers.entrySet()) {
                syn.headers().set(String.valueOf(header.getKey()).toLowerCase(), String.valueOf(header.getValue()));
            }
        }
        DefaultSpdyDataFrame data = new DefaultSpdyDataFrame(streamId);
        byte[] body = request.getPayload() == null ? null : request.getPayload().getData();
        data.setData(body == null ? ChannelBuffers.EMPTY_BUFFER : ChannelBuffers.wrappedBuffer(body));
        data.setLast(true);
        pendingRequests.add(streamId, request);
        Channel channel = ctx.getChannel();
        Channels.write(ctx, Channels.future(channel), syn);
        Channels.write(ctx, Channels.future(channel), data);
    }

    /** An operation's request goes to the path of the request kind of its name (long polling, typing ...), else to the root. */
    private static String pathOf(OperationType operation) {
        for (LogType kind : LogType.values()) {
            if (operation != null && kind.name().equals(operation.name())) {
                return kind.getPath();
            }
        }
        return "/";
    }

    @Override
    public void messageReceived(ChannelHandlerContext ctx, MessageEvent e) throws Exception {
        Object frame = e.getMessage();
        if (frame instanceof SpdySynStreamFrame) {
            SpdySynStreamFrame push = (SpdySynStreamFrame) frame;
            pendingRequests.addPush(push);
            if (push.isLast()) {
                complete(push.getStreamId());
            }
        } else if (frame instanceof SpdySynReplyFrame) {
            SpdySynReplyFrame reply = (SpdySynReplyFrame) frame;
            synchronized (pendingRequests) {
                pendingRequests.replies.put(reply.getStreamId(), reply);
            }
            if (reply.isLast()) {
                complete(reply.getStreamId());
            }
        } else if (frame instanceof SpdyDataFrame) {
            SpdyDataFrame data = (SpdyDataFrame) frame;
            synchronized (pendingRequests) {
                ChannelBuffer body = pendingRequests.bodies.get(data.getStreamId());
                if (body != null) {
                    body.writeBytes(data.getData());
                }
            }
            if (data.isLast()) {
                complete(data.getStreamId());
            }
        } else if (frame instanceof SpdyRstStreamFrame) {
            SpdyRstStreamFrame reset = (SpdyRstStreamFrame) frame;
            onError(reset.getStreamId(), new IOException("stream reset: " + reset.getStatus()));
        } else {
            super.messageReceived(ctx, e);
        }
    }

    private void complete(int streamId) {
        SpdySynReplyFrame reply;
        ChannelBuffer body;
        SpdySynStreamFrame push;
        synchronized (pendingRequests) {
            reply = pendingRequests.replies.get(streamId);
            body = pendingRequests.bodies.get(streamId);
            push = pendingRequests.pushes.get(streamId);
        }
        final LegyRequest request = pendingRequests.remove(streamId);
        if (push != null) {
            deliverPush(push, body);
            return;
        }
        if (request == null || request.getCallback() == null) {
            return;
        }
        int statusCode = reply == null ? 0 : SpdyHeaders.getStatus(SPDY_VERSION, reply).getCode();
        Map<String, String> headers = new HashMap<String, String>();
        if (reply != null) {
            for (Map.Entry<String, String> header : reply.headers()) {
                headers.put(header.getKey(), header.getValue());
            }
        }
        byte[] bytes = new byte[body == null ? 0 : body.readableBytes()];
        if (body != null) {
            body.readBytes(bytes);
        }
        ResponseStatus status = statusCode == 200 ? ResponseStatus.OK : statusCode == 204 ? ResponseStatus.NO_CONTENT : null;
        final RawResponse response = new RawResponse(status, statusCode, headers, new ResponseBody(bytes), bytes.length);
        // the callback runs on a worker, not on the channel's reader: a callback that sends a request of its own
        // and waits for its reply (a contact fetched after a block) would wait for this thread
        ThreadPoolManager.execute(new Runnable() {
            @Override
            public void run() {
                request.getCallback().onResponse(request, response);
            }
        });
    }

    private void deliverPush(SpdySynStreamFrame push, ChannelBuffer body) {
        Map<String, String> headers = new HashMap<String, String>();
        for (Map.Entry<String, String> header : push.headers()) {
            headers.put(header.getKey(), header.getValue());
        }
        headers.put("url", SpdyHeaders.getUrl(SPDY_VERSION, push));
        byte[] bytes = new byte[body == null ? 0 : body.readableBytes()];
        if (body != null) {
            body.readBytes(bytes);
        }
        ServiceConnectionManager.getInstance().dispatchPush(ServiceName.TALK, new PushChannel(ServiceName.TALK, push.getStreamId(), connection),
                new PushChannelMessage(new PushChannelMessage.Frame(push.getStreamId()), headers, new ResponseBody(bytes)));
    }

    @Override
    public void channelClosed(ChannelHandlerContext ctx, ChannelStateEvent e) throws Exception {
        context = null;
        for (Integer streamId : pendingRequests.ids()) {
            onError(streamId, new IOException("connection closed"));
        }
        super.channelClosed(ctx, e);
    }
}
