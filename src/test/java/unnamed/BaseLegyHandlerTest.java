package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.jboss.netty.bootstrap.ServerBootstrap;
import org.jboss.netty.channel.Channel;
import org.jboss.netty.channel.ChannelHandlerContext;
import org.jboss.netty.channel.Channels;
import org.jboss.netty.channel.MessageEvent;
import org.jboss.netty.channel.SimpleChannelHandler;
import org.jboss.netty.channel.local.DefaultLocalClientChannelFactory;
import org.jboss.netty.channel.local.DefaultLocalServerChannelFactory;
import org.jboss.netty.channel.local.LocalAddress;
import org.jboss.netty.handler.codec.spdy.SpdyDataFrame;
import org.jboss.netty.handler.codec.spdy.SpdySynStreamFrame;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A request written while the channel is still connecting (a TLS channel is connected for its
 * pipeline only once the handshake is over) goes out when the channel comes up.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseLegyHandlerTest {

    @Test
    public void aRequestWrittenWhileConnectingIsSentOnceConnected() throws Exception {
        List<Object> received = new CopyOnWriteArrayList<Object>();
        ServerBootstrap server = new ServerBootstrap(new DefaultLocalServerChannelFactory());
        server.getPipeline().addLast("server", new SimpleChannelHandler() {
            @Override
            public void messageReceived(ChannelHandlerContext ctx, MessageEvent e) {
                received.add(e.getMessage());
            }
        });
        LocalAddress address = new LocalAddress("legy");
        server.bind(address);
        try {
            BaseLegyHandler handler = new BaseLegyHandler(new SpdyConnection(new ServerEndpoint("spdy", "localhost", 1, true)));
            Channel channel = new DefaultLocalClientChannelFactory().newChannel(Channels.pipeline(handler));
            channel.write(new LegyRequest(ServiceName.TALK, LogType.NORMAL, null, new HashMap(),
                    new RequestPayload(new byte[] {7}), LogType.NORMAL.getPath(), true, null));
            channel.connect(address).awaitUninterruptibly();

            assertEquals(received.toString(), 2, received.size());
            assertTrue(received.get(0) instanceof SpdySynStreamFrame);
            assertEquals(7, ((SpdyDataFrame) received.get(1)).getData().getByte(0));
        } finally {
            server.releaseExternalResources();
        }
    }
}
