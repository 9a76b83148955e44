package unnamed;

import java.util.concurrent.TimeUnit;

import org.jboss.netty.channel.ChannelHandlerContext;
import org.jboss.netty.channel.ChannelStateEvent;
import org.jboss.netty.channel.Channels;
import org.jboss.netty.channel.MessageEvent;
import org.jboss.netty.channel.SimpleChannelUpstreamHandler;
import org.jboss.netty.handler.timeout.ReadTimeoutException;
import org.jboss.netty.util.Timeout;
import org.jboss.netty.util.Timer;
import org.jboss.netty.util.TimerTask;

/**
 * Raises a ReadTimeoutException on the channel when nothing has been read for the timeout. Unlike
 * netty's own handler, the timeout can be changed while the channel is open (a long poll waits
 * longer in the background); the change applies from the next check on.
 */
public final class AdjustableReadTimeoutHandler extends SimpleChannelUpstreamHandler {

    private final Timer timer;

    private volatile long timeoutMillis;

    private volatile long lastReadTime;

    private volatile Timeout timeout;

    public AdjustableReadTimeoutHandler(Timer timer, int timeoutSeconds) {
        this.timer = timer;
        this.timeoutMillis = TimeUnit.SECONDS.toMillis(timeoutSeconds);
    }

    public final void setTimeout(int timeoutSeconds) {
        this.timeoutMillis = TimeUnit.SECONDS.toMillis(timeoutSeconds);
    }

    @Override
    public final void channelConnected(ChannelHandlerContext ctx, ChannelStateEvent e) throws Exception {
        lastReadTime = System.currentTimeMillis();
        schedule(ctx, timeoutMillis);
        super.channelConnected(ctx, e);
    }

    @Override
    public final void messageReceived(ChannelHandlerContext ctx, MessageEvent e) throws Exception {
        lastReadTime = System.currentTimeMillis();
        super.messageReceived(ctx, e);
    }

    @Override
    public final void channelClosed(ChannelHandlerContext ctx, ChannelStateEvent e) throws Exception {
        Timeout t = timeout;
        if (t != null) {
            t.cancel();
            timeout = null;
        }
        super.channelClosed(ctx, e);
    }

    private void schedule(final ChannelHandlerContext ctx, long delayMillis) {
        timeout = timer.newTimeout(new TimerTask() {
            @Override
            public void run(Timeout t) {
                if (t.isCancelled() || !ctx.getChannel().isOpen()) {
                    return;
                }
                long left = timeoutMillis - (System.currentTimeMillis() - lastReadTime);
                if (left > 0) {
                    schedule(ctx, left);
                    return;
                }
                schedule(ctx, timeoutMillis);
                Channels.fireExceptionCaught(ctx, new ReadTimeoutException());
            }
        }, delayMillis, TimeUnit.MILLISECONDS);
    }
}
