package jp.quatenex.line.barato;

import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.transport.THttpClient;

import unnamed.AccountServiceClient;
import unnamed.ContactRevision;
import unnamed.ContentType;
import unnamed.Message3;
import unnamed.ProfileAttribute;

/**
 * The other side of a job: another account on the stand-in, driven through the app's own talk client
 * (AccountServiceClient) as another phone would, not through a second app. It registers by phone number with the
 * PIN that the stand-in printed, and then makes friends and sends messages.
 */
public final class Peer {
    public final String mid;
    private final String token;
    private int seq;

    private Peer(String mid, String token) {
        this.mid = mid;
        this.token = token;
    }

    /** Registers the number on the stand-in (the PIN that it sent, then the device) and names the account. */
    public static Peer register(String phone, String name) throws Exception {
        AccountServiceClient talk = client(null);
        talk.send_loginWithProfile("US", null, phone, "1.0", null, "peer phone", "en_US");
        String session = talk.recv_loginWithProfile().accountName;
        talk.send_registerDevice(session, JobRun.sentPin(phone), "peer-" + phone, "peer phone");
        talk.recv_registerDevice();
        talk.send_getDeviceKey(session);
        Peer peer = new Peer(JobRun.server().accountOf(phone), talk.recv_getDeviceKey());
        AccountServiceClient own = peer.client();
        own.send_updateProfileAttribute(peer.seq++, ProfileAttribute.DISPLAY_NAME, name);
        own.recv_updateProfileAttribute();
        return peer;
    }

    /** Adds the account as a friend. */
    public void addFriend(String otherMid) throws TException {
        AccountServiceClient talk = client();
        talk.send_findAndAddContactsByMid(seq++, otherMid, ContactRevision.CONTACT_MESSAGE);
        talk.recv_findAndAddContactsByMid();
    }

    /** Sends a text to a user or a chat; the message as the stand-in kept it. */
    public Message3 send(String to, String text) throws TException {
        Message3 message = new Message3();
        message.to = to;
        message.text = text;
        message.contentType = ContentType.NONE;
        message.contentMetadata = new HashMap<String, String>();
        return send(message);
    }

    public Message3 send(Message3 message) throws TException {
        AccountServiceClient talk = client();
        talk.send_sendMessage(seq++, message);
        return talk.recv_sendMessage();
    }

    /** The messages of the chat with the other user or chat as the stand-in keeps them, asked for by this account. */
    @SuppressWarnings("unchecked")
    public java.util.List<Message3> box(String other) {
        try {
            AccountServiceClient talk = client();
            talk.send_getMessageBox(other, null, 50);
            return talk.recv_getMessageBox().messages;
        } catch (TException e) {
            throw new AssertionError(e);
        }
    }

    /** Tells the stand-in that this account types in the chat, as the app's legy connection does (/talk/typing). */
    public void typing(String chatId) throws Exception {
        post("/talk/typing", chatId.getBytes(java.nio.charset.StandardCharsets.UTF_8), 200);
    }

    /**
     * Sends a photo, video or file to a chat as a phone does: the file goes to object storage under this account's
     * next request number and the chat's id, which sends its message; the message as the stand-in kept it.
     */
    public Message3 sendFile(String to, String type, byte[] data, String name) throws Exception {
        String id = post("/talk/m/upload.nhn?oid=reqseq&reqseq=" + seq++ + "&tomid=" + to + "&type=" + type
                + (name == null ? "" : "&name=" + java.net.URLEncoder.encode(name, "UTF-8")), data, 201).getHeaderField("x-obs-oid");
        for (Message3 message : box(to)) {
            if (message.id.equals(id)) {
                return message;
            }
        }
        throw new AssertionError("no message " + id);
    }

    /** The file of a chat's message as the other phone downloads it from object storage. */
    public byte[] download(String messageId) throws Exception {
        return download("talk/m", messageId);
    }

    /** The file of a chat's message under the given service path (a private chat's under "talk/em"). */
    public byte[] download(String space, String messageId) throws Exception {
        java.net.HttpURLConnection http = (java.net.HttpURLConnection) new java.net.URL("https://"
                + JobRun.server().getHost() + "/" + space + "/" + messageId).openConnection();
        http.setRequestProperty("X-Line-Access", token);
        try (java.io.InputStream in = http.getInputStream()) {
            return in.readAllBytes();
        }
    }

    private java.net.HttpURLConnection post(String path, byte[] body, int expected) throws Exception {
        java.net.HttpURLConnection http = (java.net.HttpURLConnection) new java.net.URL("https://"
                + JobRun.server().getHost() + path).openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("X-Line-Access", token);
        http.getOutputStream().write(body);
        if (http.getResponseCode() != expected) {
            throw new TException(path + ": " + http.getResponseCode());
        }
        return http;
    }

    /** The talk client with this account's token. */
    public AccountServiceClient client() throws TException {
        return client(token);
    }

    private static AccountServiceClient client(String token) throws TException {
        try {
            THttpClient http = new THttpClient("https://" + JobRun.server().getHost() + "/S4");
            Map<String, String> headers = new HashMap<String, String>();
            headers.put("X-Line-Application", "ANDROID\t1.0\tAndroid OS\t15");
            if (token != null) {
                headers.put("X-Line-Access", token);
            }
            http.setCustomHeaders(headers);
            return new AccountServiceClient(new TCompactProtocol(http));
        } catch (TException e) {
            throw e;
        } catch (Exception e) {
            throw new TException(e);
        }
    }
}
