package stubs.server;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLEngine;

import org.jboss.netty.bootstrap.ServerBootstrap;
import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.buffer.ChannelBuffers;
import org.jboss.netty.channel.Channel;
import org.jboss.netty.channel.ChannelFuture;
import org.jboss.netty.channel.ChannelFutureListener;
import org.jboss.netty.channel.ChannelHandlerContext;
import org.jboss.netty.channel.ChannelPipeline;
import org.jboss.netty.channel.ChannelPipelineFactory;
import org.jboss.netty.channel.Channels;
import org.jboss.netty.channel.ExceptionEvent;
import org.jboss.netty.channel.MessageEvent;
import org.jboss.netty.channel.SimpleChannelUpstreamHandler;
import org.jboss.netty.channel.group.ChannelGroup;
import org.jboss.netty.channel.group.DefaultChannelGroup;
import org.jboss.netty.channel.socket.nio.NioServerSocketChannelFactory;
import org.jboss.netty.handler.codec.frame.FrameDecoder;
import org.jboss.netty.handler.codec.http.DefaultHttpResponse;
import org.jboss.netty.handler.codec.http.HttpChunkAggregator;
import org.jboss.netty.handler.codec.http.HttpHeaders;
import org.jboss.netty.handler.codec.http.HttpRequest;
import org.jboss.netty.handler.codec.http.HttpRequestDecoder;
import org.jboss.netty.handler.codec.http.HttpResponse;
import org.jboss.netty.handler.codec.http.HttpResponseEncoder;
import org.jboss.netty.handler.codec.http.HttpResponseStatus;
import org.jboss.netty.handler.codec.http.HttpVersion;
import org.jboss.netty.handler.codec.spdy.DefaultSpdyDataFrame;
import org.jboss.netty.handler.codec.spdy.DefaultSpdySynStreamFrame;
import org.jboss.netty.handler.codec.spdy.SpdyFrameCodec;
import org.jboss.netty.handler.codec.spdy.SpdyHeaders;
import org.jboss.netty.handler.codec.spdy.SpdyHttpDecoder;
import org.jboss.netty.handler.codec.spdy.SpdyHttpEncoder;
import org.jboss.netty.handler.codec.spdy.SpdyHttpHeaders;
import org.jboss.netty.handler.codec.spdy.SpdySessionHandler;
import org.jboss.netty.handler.codec.spdy.SpdyVersion;
import org.jboss.netty.handler.ssl.SslHandler;
import org.json.JSONArray;
import org.json.JSONObject;

import jp.quatenex.line.barato.common.access.ServerType;

/**
 * Stand-in for the messaging servers (not the app): one local port that answers the app's Thrift
 * calls at the paths of LogType, over plain HTTP, over TLS, and over the SPDY/3.1 legy connection,
 * telling the three apart by the first bytes a client sends; and the connection info the app asks
 * for at /talk/connection-info, which names this server for the legy connection and every server
 * host; and the RSA key that the app encrypts email sign-ins with, at /authct/v1/keys/. Logs posted
 * to /log/* are taken. What the calls change is kept in a Store in memory; the PINs that a real
 * server would send by SMS or voice call are printed on the console.
 *
 * Start: {@code mvn -B -q test-compile exec:java@stub-server} (README), with -Dstub.port for the port
 * (0 or none picks a free one). The TLS key is made with the JDK's keytool on the first start, in
 * target/stub-server.p12 (password "stand-in"); a run that lets the app use https trusts it
 * through javax.net.ssl.trustStore.
 */
public final class StubServer {

    static final String KEY_PASSWORD = "stand-in";

    private final ServerBootstrap bootstrap;
    private final Channel listener;
    private final ChannelGroup channels = new DefaultChannelGroup("stub-server");
    private final ExecutorService workers = Executors.newCachedThreadPool();
    /** The legy (SPDY) connections by the token their requests carry, for the pushes of the server's own. */
    private final Map<Channel, String> legy = new java.util.concurrent.ConcurrentHashMap<Channel, String>();
    private final java.util.concurrent.atomic.AtomicInteger pushStreams = new java.util.concurrent.atomic.AtomicInteger();
    private final SSLContext tls;
    final Store store;
    final Services services;
    final Content content;

    private StubServer(int port, PrintStream console, File keyStore) throws Exception {
        store = new Store(console);
        services = new Services(store);
        content = new Content(store, services.talk, new File(System.getProperty("stub.data", "stubs/host/data")));
        content.seed(this);
        content.carriers = services.directory.carriers;
        tls = keyStore == null ? null : tls(keyStore);
        bootstrap = new ServerBootstrap(new NioServerSocketChannelFactory(Executors.newCachedThreadPool(),
                Executors.newCachedThreadPool()));
        bootstrap.setPipelineFactory(new ChannelPipelineFactory() {
            @Override
            public ChannelPipeline getPipeline() {
                return Channels.pipeline(new Sniffer(true));
            }
        });
        bootstrap.setOption("child.tcpNoDelay", true);
        listener = bootstrap.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        channels.add(listener);
        store.address = getHost();
        services.commerce.cdn = (tls != null ? "https://" : "http://") + getHost();
    }

    /** Starts a server on the loopback port (0 for a free one) that prints to the console. */
    public static StubServer start(int port, PrintStream console) throws Exception {
        String keyStore = System.getProperty("stub.keystore", "target/stub-server.p12");
        return new StubServer(port, console, new File(keyStore));
    }

    public int getPort() {
        return ((InetSocketAddress) listener.getLocalAddress()).getPort();
    }

    /** The address the app's settings name for this server, host and port. */
    public String getHost() {
        return InetAddress.getLoopbackAddress().getHostAddress() + ":" + getPort();
    }

    public void stop() {
        channels.close().awaitUninterruptibly();
        workers.shutdownNow();
        bootstrap.releaseExternalResources();
    }

    // ---- what only a test's own call sets: balances, the catalogue, official accounts, notices

    /** The phone's network drops: every connection that the app holds to the stand-in breaks (the server runs on). */
    public void dropConnections() {
        for (org.jboss.netty.channel.Channel channel : channels) {
            if (channel.getParent() != null) {
                channel.close().awaitUninterruptibly();
            }
        }
    }

    /** The mid of the account that the phone number registered, or null. */
    public String accountOf(String phone) {
        Store.Account account = store.byPhone(phone.replaceAll("[^0-9+]", ""));
        return account == null ? null : account.mid;
    }

    /**
     * A friend of the account: the account of another phone number, with the name, made as its
     * registration would make it, and each added by the other (the operations tell both); its mid.
     */
    public String addFriend(String mid, String phone, String name) {
        synchronized (store) {
            Store.Account me = store.accounts.get(mid);
            Store.Account friend = services.talk.newAccount(phone.replaceAll("[^0-9+]", ""), me.region);
            friend.name = name;
            services.talk.addFriend(me, friend, 0, 0);
            services.talk.addFriend(friend, me, 0, 0);
            return friend.mid;
        }
    }

    /** The account of another phone number, with the name, made as its registration would make it; its mid. */
    public String addAccount(String phone, String name) {
        synchronized (store) {
            Store.Account account = services.talk.newAccount(phone.replaceAll("[^0-9+]", ""), "US");
            account.name = name;
            return account.mid;
        }
    }

    /** The ticket that the account's QR code carries (its getServiceStatus id). */
    public String ticketOf(String mid) {
        synchronized (store) {
            return store.accounts.get(mid).ticket;
        }
    }

    /**
     * A free call from one account to another (video and on-air are PushType's VOIP_VIDEO and
     * VOIP_ONAIR): the callee's app hears of it as its push; the call's key.
     */
    public String callFrom(String callerMid, String calleeMid, unnamed.PushType type) throws Exception {
        synchronized (store) {
            return services.talk.ring(store.accounts.get(callerMid), store.accounts.get(calleeMid), getHost(), type);
        }
    }

    /** The caller hangs the call up, with the engine's termination code; the callee's app hears it. */
    public void hangUp(String callKey, int termination) {
        synchronized (store) {
            services.talk.hangUp(callKey, termination);
        }
    }

    /** The account's email and password, confirmed, as its email registration leaves them. */
    public void setEmail(String mid, String email, String password) {
        synchronized (store) {
            Store.Account account = store.accounts.get(mid);
            account.email = email;
            account.password = password;
            account.emailConfirmed = true;
        }
    }

    /** A group that the account makes, with the others invited, as its createGroup call makes it; its id. */
    public String addGroup(String creatorMid, String name, String... inviteeMids) {
        synchronized (store) {
            return services.talk.newGroup(store.accounts.get(creatorMid), name, 0,
                    new java.util.ArrayList<Object>(java.util.Arrays.asList((Object[]) inviteeMids))).id;
        }
    }

    /** What the account keeps about the other: the friendship's status, and "hidden" and "favorite" where set. */
    public String relationOf(String mid, String otherMid) {
        synchronized (store) {
            Store.Relation relation = store.accounts.get(mid).contacts.get(otherMid);
            return relation == null ? "none" : relation.status + (relation.hidden ? " hidden" : "")
                    + (relation.favorite > 0 ? " favorite" : "");
        }
    }

    /** Whether the account turned the chat's notifications off (a group's or room's, or a friend's contact setting). */
    public boolean muted(String mid, String chatId) {
        synchronized (store) {
            Store.Account account = store.accounts.get(mid);
            return account.mutedChats.contains(chatId)
                    || account.contacts.containsKey(chatId) && account.contacts.get(chatId).notificationDisabled;
        }
    }

    /** The chat the account last said that it types in, or null. */
    public String typingIn(String mid) {
        synchronized (store) {
            return store.accounts.get(mid).typingIn;
        }
    }

    /** The last message of the chat that the account marked read (sendChatChecked), or null. */
    public Long readMark(String mid, String chatId) {
        synchronized (store) {
            return store.accounts.get(mid).readMarks.get(chatId);
        }
    }

    /** The birth date that the carriers hold for the subscriber of the phone number ("1990-04-01"). */
    public void setBirthDate(String phone, String date) {
        synchronized (store) {
            services.directory.carriers.birthDates.put(phone.replaceAll("[^0-9+]", ""), java.time.LocalDate.parse(date));
        }
    }

    /** The age that the age-check service found for the phone number's line (OVER, UNDER, UNDEFINED), or null. */
    public String ageOf(String phone) {
        synchronized (store) {
            Object age = services.directory.carriers.ages.get(phone.replaceAll("[^0-9+]", ""));
            return age == null ? null : age.toString();
        }
    }

    public void setCoins(String mid, int coins) {
        synchronized (store) {
            store.accounts.get(mid).coins = coins;
        }
    }

    /** The products the account owns (bought, free or given), by product id. */
    public java.util.Set<String> ownedBy(String mid) {
        synchronized (store) {
            return new java.util.LinkedHashSet<String>(store.accounts.get(mid).owned.keySet());
        }
    }

    /** Answers every call of the account with the error (null: serves it again), as the server refuses an app too old, a device it no longer allows or a suspended user. */
    public void refuse(String mid, unnamed.ErrorCode error) {
        synchronized (store) {
            store.accounts.get(mid).refusal = error;
        }
    }

    /** The home server answers every fetch of one post (post/get) with success and no post in it (false: serves them again). */
    public void answerNoPost(boolean on) {
        synchronized (store) {
            content.home.noPost = on;
        }
    }

    /** The server requires the account's email and password (EMAIL_CONFIRMATION_STATUS 3) and tells its app, as updateSettingsAttribute does. */
    public void requireEmail(String mid) {
        synchronized (store) {
            services.talk.changeSetting(store.accounts.get(mid), 0, unnamed.SettingFlag.EMAIL_CONFIRMATION_STATUS,
                    Integer.toString(unnamed.EmailConfirmationStatus.NEED_ENFORCED_INPUT.getValue()));
        }
    }

    public void setCallCredit(String mid, int credit) {
        synchronized (store) {
            store.accounts.get(mid).callCredit = credit;
        }
    }

    /** A sticker or shop product; a price of 0 makes it free. */
    public void addProduct(unnamed.Product product) {
        synchronized (store) {
            store.products.put(product.productId, product);
        }
    }

    /** A call-credit product on sale (what getCallCreditProducts lists). */
    public void addCallCreditProduct(unnamed.CallCreditProduct product) {
        synchronized (store) {
            store.creditProducts.add(product);
        }
    }

    /** The paid-call rate of a country (its ISO code, "US") and of numbers that start with its calling code ("1"). */
    public void setRate(String country, String countryCallingCode, int creditPerMinute) {
        synchronized (store) {
            store.rates.put(countryCallingCode, creditPerMinute);
            store.rateCountries.put(country.toUpperCase(), countryCallingCode);
        }
    }

    /** A place to call that the paid-call spot map finds near its point. */
    public void addNearbySpot(unnamed.NearbyItem spot) {
        synchronized (store) {
            store.nearby.add(spot);
        }
    }

    /** A currency that the paid-call metadata offers prices in. */
    public void addCurrency(unnamed.PlanInfo currency) {
        synchronized (store) {
            store.currencies.add(currency);
        }
    }

    public void addSpot(unnamed.PlaceSearchInfo spot) {
        synchronized (store) {
            store.spots.add(spot);
        }
    }

    /** Makes an official account that the buddy directory lists and users may add; its mid. */
    public String addOfficialAccount(String name, String statusMessage) {
        synchronized (store) {
            Store.Account account = new Store.Account(store.newId('u'));
            account.name = name;
            account.statusMessage = statusMessage;
            unnamed.BuddyDetail detail = new unnamed.BuddyDetail();
            detail.addable = true;
            // a chat with the account takes text and stickers
            detail.contentTypes.add(unnamed.ContentType.NONE);
            detail.contentTypes.add(unnamed.ContentType.STICKER);
            account.buddy = detail;
            account.ticket = store.newToken();
            Talk.defaults(account);
            store.accounts.put(account.mid, account);
            return account.mid;
        }
    }

    /**
     * The account's own request to a content server (the home, timeline and album API, object storage), as its
     * app would send it: the answer's body.
     */
    public String request(String mid, String method, String uri, byte[] body) throws Exception {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("x-line-mid", mid);
        headers.put("host", getHost());
        HttpResponse response = content.answer(new org.jboss.netty.handler.codec.http.DefaultHttpRequest(HttpVersion.HTTP_1_1,
                org.jboss.netty.handler.codec.http.HttpMethod.valueOf(method), uri), uri.replaceAll("\\?.*", ""), body, headers, false);
        return response == null ? null : response.getContent().toString(StandardCharsets.UTF_8);
    }

    /**
     * A desktop that asks to sign in: the PIN it would show is printed; a user who enters it on the
     * phone (registerPincode) signs it in to the account. Returns the login's session id.
     */
    public String startDesktopLogin(String deviceName) {
        synchronized (store) {
            String session = store.newId('d');
            String pin = store.newPin();
            store.records.put("desktop:" + session, new String[] { deviceName, pin });
            store.tell("Desktop " + deviceName + " shows login PIN " + pin + " (session " + session + ")");
            return session;
        }
    }

    /** A notice from an account (an official one, say) to every account, which fetches it as an operation. */
    public void postNotice(String fromMid, String text, String uri) throws Exception {
        synchronized (store) {
            String notice = new JSONObject().put("from", fromMid).put("eid", store.newId('e')).put("text", text)
                    .put("uri", uri == null ? "" : uri).toString();
            for (Store.Account account : store.accounts.values()) {
                store.push(account, unnamed.OperationType.NOTIFIED_PUSH_NOTICENTER_ITEM, 0, notice, null, null, null);
            }
        }
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("stub.port", 0);
        StubServer server = start(port, System.out);
        System.out.println("Stand-in server listening on " + server.getHost()
                + " (set the app's connection-info host to it; TLS key " + System.getProperty("stub.keystore", "target/stub-server.p12") + ")");
        Thread.currentThread().join();
    }

    // ---- TLS

    private static SSLContext tls(File keyStore) {
        try {
            if (!keyStore.exists()) {
                keyStore.getAbsoluteFile().getParentFile().mkdirs();
                // made aside and linked in, so that servers starting side by side all take the one key that won
                File made = new File(keyStore.getPath() + "." + ProcessHandle.current().pid());
                String loopback = InetAddress.getLoopbackAddress().getHostAddress();
                Process keytool = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/keytool").getPath(),
                        "-genkeypair", "-alias", "stub-server", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                        "-dname", "CN=localhost", "-ext", "SAN=ip:" + loopback + ",dns:localhost", "-storetype", "PKCS12",
                        "-keystore", made.getPath(), "-storepass", KEY_PASSWORD, "-keypass", KEY_PASSWORD)
                        .redirectErrorStream(true).start();
                keytool.getInputStream().readAllBytes();
                if (keytool.waitFor() != 0) {
                    return null;
                }
                try {
                    java.nio.file.Files.createLink(keyStore.toPath(), made.toPath());
                } catch (java.nio.file.FileAlreadyExistsException another) {
                    // another server made it first
                } finally {
                    made.delete();
                }
            }
            KeyStore keys = KeyStore.getInstance("PKCS12");
            InputStream in = new FileInputStream(keyStore);
            try {
                keys.load(in, KEY_PASSWORD.toCharArray());
            } finally {
                in.close();
            }
            KeyManagerFactory managers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            managers.init(keys, KEY_PASSWORD.toCharArray());
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(managers.getKeyManagers(), null, null);
            return context;
        } catch (Exception e) {
            // Without a key the server answers plain HTTP and SPDY only.
            return null;
        }
    }

    // ---- the protocols on the port

    /** Looks at a connection's first bytes and sets its pipeline up for TLS, SPDY or HTTP. */
    private final class Sniffer extends FrameDecoder {
        private final boolean tlsAllowed;

        Sniffer(boolean tlsAllowed) {
            this.tlsAllowed = tlsAllowed;
        }

        @Override
        protected Object decode(ChannelHandlerContext ctx, Channel channel, ChannelBuffer buffer) {
            if (buffer.readableBytes() < 2) {
                return null;
            }
            ChannelPipeline pipeline = ctx.getPipeline();
            int first = buffer.getUnsignedByte(buffer.readerIndex());
            int second = buffer.getUnsignedByte(buffer.readerIndex() + 1);
            if (first == 0x16 && tlsAllowed && tls != null) {
                SSLEngine engine = tls.createSSLEngine();
                engine.setUseClientMode(false);
                pipeline.addLast("tls", new SslHandler(engine));
                pipeline.addLast("sniffer", new Sniffer(false));
            } else if (first == 0x80 && second == 0x03) {
                pipeline.addLast("spdy", new SpdyFrameCodec(SpdyVersion.SPDY_3_1));
                pipeline.addLast("spdySession", new SpdySessionHandler(SpdyVersion.SPDY_3_1, true));
                pipeline.addLast("spdyHttpEncoder", new SpdyHttpEncoder(SpdyVersion.SPDY_3_1));
                pipeline.addLast("spdyHttpDecoder", new SpdyHttpDecoder(SpdyVersion.SPDY_3_1, 64 << 20));
                pipeline.addLast("calls", new Calls());
            } else {
                pipeline.addLast("httpDecoder", new HttpRequestDecoder());
                pipeline.addLast("httpAggregator", new HttpChunkAggregator(64 << 20));
                pipeline.addLast("httpEncoder", new HttpResponseEncoder());
                pipeline.addLast("calls", new Calls());
            }
            pipeline.remove(this);
            channels.add(channel);
            return buffer.readBytes(buffer.readableBytes());
        }
    }

    /** Answers each request on a worker thread, as a long poll may hold it. */
    private final class Calls extends SimpleChannelUpstreamHandler {
        @Override
        public void messageReceived(ChannelHandlerContext ctx, MessageEvent e) {
            final HttpRequest request = (HttpRequest) e.getMessage();
            final Channel channel = e.getChannel();
            workers.execute(new Runnable() {
                @Override
                public void run() {
                    HttpResponse response;
                    try {
                        response = answer(request, channel);
                    } catch (Throwable t) {
                        t.printStackTrace(store.console);
                        response = response(HttpResponseStatus.INTERNAL_SERVER_ERROR, "text/plain", new byte[0]);
                    }
                    String streamId = request.headers().get(SpdyHttpHeaders.Names.STREAM_ID);
                    if (streamId != null) {
                        response.headers().set(SpdyHttpHeaders.Names.STREAM_ID, streamId);
                    }
                    boolean keepAlive = streamId != null || HttpHeaders.isKeepAlive(request);
                    ChannelFuture written;
                    // one message at a time on a channel: its SPDY encoders keep the stream being written and the
                    // header compressor between messages, so answers written side by side got each other's stream
                    synchronized (channel) {
                        written = channel.write(response);
                    }
                    if (!keepAlive) {
                        written.addListener(ChannelFutureListener.CLOSE);
                    }
                }
            });
        }

        @Override
        public void exceptionCaught(ChannelHandlerContext ctx, ExceptionEvent e) {
            e.getCause().printStackTrace(store.console);
            e.getChannel().close();
        }
    }

    private HttpResponse answer(HttpRequest request, Channel channel) {
        String path = request.getUri();
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        if (path.startsWith("http")) {
            path = java.net.URI.create(path).getPath();
        }
        ChannelBuffer content = request.getContent();
        byte[] body = new byte[content.readableBytes()];
        content.readBytes(body);
        Map<String, String> headers = new HashMap<String, String>();
        for (Map.Entry<String, String> header : request.headers()) {
            headers.put(header.getKey().toLowerCase(), header.getValue());
        }
        if (request.headers().get(SpdyHttpHeaders.Names.STREAM_ID) != null && headers.containsKey("x-line-access")) {
            legy.put(channel, headers.get("x-line-access"));
        }
        try {
            if (path.equals("/talk/typing")) {
                for (Map.Entry<String, String> told : services.talk.typing(headers.get("x-line-access"), body).entrySet()) {
                    push(told.getKey(), path, told.getValue().getBytes(StandardCharsets.UTF_8));
                }
                return response(HttpResponseStatus.OK, "application/x-thrift", new byte[0]);
            }
            if (path.equals("/talk/connection-info")) {
                return response(HttpResponseStatus.OK, "application/json",
                        connectionInfo(headers.get("host")).getBytes(StandardCharsets.UTF_8));
            }
            if (path.startsWith("/authct/v1/keys/")) {
                return response(HttpResponseStatus.OK, "application/json",
                        services.keys.json().getBytes(StandardCharsets.UTF_8));
            }
            if (path.startsWith("/log/")) {
                // the app's behaviour and call logs: taken and kept as they came
                store.logs.add(body);
                return response(HttpResponseStatus.OK, "text/plain", new byte[0]);
            }
            HttpResponse served = this.content.answer(request, path, body, headers, channel.getPipeline().get(SslHandler.class) != null);
            if (served != null) {
                return served;
            }
            if (body.length <= 1) {
                // A legy operation without a call: cancel-polling ends the long polls this connection
                // holds, so that they start again from the newest revision; notify-background (the
                // app's state, x-las) leaves them held.
                if (!headers.containsKey("x-las")) {
                    store.wake(channel);
                }
                return response(HttpResponseStatus.OK, "application/x-thrift", new byte[0]);
            }
            byte[] reply = path.endsWith("/compact-message") ? services.talk.compactMessage(body, headers.get("x-line-access"))
                    : services.handle(new Thrift.Call(path, body, headers), channel);
            return response(HttpResponseStatus.OK, "application/x-thrift", reply);
        } catch (Exception e) {
            e.printStackTrace(store.console);
            return response(HttpResponseStatus.INTERNAL_SERVER_ERROR, "text/plain",
                    String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Opens a stream of the server's own (a push) at the path on each legy connection of the account, with the body. */
    private void push(String mid, String path, byte[] body) {
        for (Map.Entry<Channel, String> connection : legy.entrySet()) {
            Store.Account account;
            synchronized (store) {
                account = store.byToken(connection.getValue());
            }
            if (connection.getKey().isOpen() && account != null && account.mid.equals(mid)) {
                int streamId = pushStreams.addAndGet(2);
                DefaultSpdySynStreamFrame stream = new DefaultSpdySynStreamFrame(streamId, 0, (byte) 0);
                stream.setUnidirectional(true);
                SpdyHeaders.setUrl(3, stream, path);
                DefaultSpdyDataFrame data = new DefaultSpdyDataFrame(streamId);
                data.setData(ChannelBuffers.wrappedBuffer(body));
                data.setLast(true);
                synchronized (connection.getKey()) {
                    connection.getKey().write(stream);
                    connection.getKey().write(data);
                }
            }
        }
    }

    private static HttpResponse response(HttpResponseStatus status, String type, byte[] body) {
        HttpResponse response = new DefaultHttpResponse(HttpVersion.HTTP_1_1, status);
        response.headers().set(HttpHeaders.Names.CONTENT_TYPE, type);
        response.setContent(ChannelBuffers.wrappedBuffer(body));
        HttpHeaders.setContentLength(response, body.length);
        return response;
    }

    /**
     * The connection info: this server as the legy server (SPDY without TLS; over https the non-privileged one) and as the host of
     * every kind of server, at the host and port the app asked.
     */
    private String connectionInfo(String requestHost) throws Exception {
        String host = requestHost != null ? requestHost : getHost();
        int colon = host.lastIndexOf(':');
        String name = colon > 0 ? host.substring(0, colon) : host;
        int port = colon > 0 ? Integer.parseInt(host.substring(colon + 1)) : getPort();
        JSONObject info = new JSONObject();
        JSONArray servers = new JSONArray();
        servers.put(new JSONObject().put("server_type", "legy").put("list", new JSONArray().put(new JSONObject()
                .put("scheme", "spdy").put("host", name).put("port", port).put("ssl", false).put("privileged", true))
                // the non-privileged one, whose host the app takes with its port for https (the email sign-in's keys)
                .put(new JSONObject().put("scheme", "https").put("host", name + ":" + port).put("port", port)
                        .put("ssl", true).put("privileged", false))));
        for (ServerType type : ServerType.values()) {
            servers.put(new JSONObject().put("server_type", type.getPath())
                    .put("list", new JSONArray().put(new JSONObject().put("host", name + ":" + port))));
        }
        info.put("servers", servers);
        info.put("config", new JSONObject().put("longPolling", true).put("https", tls != null));
        // the client settings: long polling and the background service go on while the app is in the background
        info.put("settings", new JSONArray().put(new JSONObject().put("bg_polling", "on").put("bg_service", "on")));
        return info.toString();
    }
}
