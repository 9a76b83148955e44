package jp.quatenex.line.barato.service.push;

import unnamed.PushProvider;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.PushType;

/**
 * One push as PushDispatcher handles it: the service it is for (a PushType code), when the
 * server sent it, what it shows, and for a call push where and how to join the call. A push from a
 * provider carries these as a JSON payload; a notification-center item arriving as an operation
 * is built from its fields.
 *
 * Payload keys: "serviceType", "serverTime", "timestamp", "delay", "message", "displayText",
 * "category", "sectionId", "callHost", "callPort", "callToken", "callExtra", "callType",
 * "callId", "videoType", "extra".
 */
public final class PendingPush {

    /** The raw payload, as it is stored for a later retry; null for a built push. */
    public final String payload;
    public final PushProvider tokenType;
    /** A PushType code. */
    public String serviceCode;
    /** The server's time of the push as it came, in ms. */
    public String serverTime;
    /** When the server created what the push is about, in ms. */
    public long timestamp;
    /** Ordering stamp of a call push; 0 or less when not given. */
    public long delay;
    /** The main text, or for a call push the caller's mid. */
    public String message;
    public String displayText;
    public String category;
    public String sectionId;
    public String callHost;
    public int callPort;
    public String callToken;
    public String callExtra;
    public int callType;
    public String callId;
    public int videoType;
    public String extra;
    /** For a built push: who it is from and the chat it belongs to. */
    public String senderMid;
    public String chatId;
    public String actionUri;

    /** Reads a provider's JSON payload; a payload that is no JSON object leaves the push invalid. */
    public PendingPush(PushProvider tokenType, String payload) {
        this.tokenType = tokenType;
        this.payload = payload;
        if (payload == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject(payload);
            serviceCode = json.optString("serviceType", null);
            serverTime = json.optString("serverTime", null);
            timestamp = json.optLong("timestamp", 0L);
            delay = json.optLong("delay", 0L);
            message = json.optString("message", null);
            displayText = json.optString("displayText", null);
            category = json.optString("category", null);
            sectionId = json.optString("sectionId", null);
            callHost = json.optString("callHost", null);
            callPort = json.optInt("callPort", 0);
            callToken = json.optString("callToken", null);
            callExtra = json.optString("callExtra", null);
            callType = json.optInt("callType", 0);
            callId = json.optString("callId", null);
            videoType = json.optInt("videoType", 0);
            extra = json.optString("extra", null);
        } catch (JSONException e) {
            serviceCode = null;
        }
    }

    /**
     * A notification-center item: eventId names its section, revision orders it against the items
     * already seen, and uri is what it opens.
     */
    public PendingPush(String eventId, long revision, String senderMid, String senderName, String text,
            String uri, long createdTime, String chatId) {
        this.tokenType = null;
        this.payload = null;
        this.serviceCode = PushType.NOTI_CENTER.getCode();
        this.serverTime = String.valueOf(revision);
        this.timestamp = createdTime;
        this.message = text;
        this.displayText = senderName != null && senderName.length() > 0 && text != null ? senderName + " : " + text : text;
        this.category = uri;
        this.sectionId = eventId;
        this.senderMid = senderMid;
        this.chatId = chatId;
        this.actionUri = uri;
    }

    /** A push is handled only when its service is known and it has something to show or do. */
    public final boolean isValid() {
        if (serviceCode == null || serviceCode.length() == 0) {
            return false;
        }
        PushType type = PushType.fromCode(serviceCode);
        if (type == PushType.VOIP_VOICE || type == PushType.VOIP_VIDEO || type == PushType.VOIP_ONAIR) {
            return (callHost != null && callToken != null) || callId != null;
        }
        return type == PushType.ECHO_PUSH || message != null || displayText != null;
    }
}
