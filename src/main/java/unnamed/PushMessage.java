package unnamed;

/**
 * A notification the app posts for something that arrived: its kind, the chat or group it is
 * about, who it is from and its text.
 *
 * Kinds: 1 a chat message, 2 a group invitation (opened as a scheme), 3 someone joined a group,
 * 4 a chat's own notification, 5 a service link (schemeTarget and schemeParams).
 */
public final class PushMessage {

    public static final int TYPE_MESSAGE = 1;
    public static final int TYPE_GROUP_INVITE = 2;
    public static final int TYPE_GROUP_JOIN = 3;
    public static final int TYPE_CHAT = 4;
    public static final int TYPE_SERVICE = 5;

    public final int type;
    public final String chatId;
    public final String senderId;
    public final String message;
    /** The notification's title; null shows the app's name. */
    public String title;
    /** Grows with newer messages; an id not above the last shown one is not shown again. */
    public long notificationId;
    public String schemeTarget;
    public String schemeParams;
    /** The id the push service gave the push, when it came as one. */
    public String pushId;

    public PushMessage(int type, String chatId, String senderId, String message) {
        this.type = type;
        this.chatId = chatId;
        this.senderId = senderId;
        this.message = message;
    }

    /** A chat message as a push announced it: who sent it, its text and its time. */
    public PushMessage(int type, String chatId, String title, String senderId, String message, long timestamp,
            String pushId) {
        this(type, chatId, senderId, message);
        this.title = title;
        this.notificationId = timestamp;
        this.pushId = pushId;
    }

    /** A notice-center push: it opens the group or chat it names as a service link. */
    public PushMessage(String chatId, String title, String message, String pushId, String groupId) {
        this(TYPE_SERVICE, chatId, null, message);
        this.title = title;
        this.pushId = pushId;
        this.schemeTarget = groupId != null ? groupId : chatId;
    }
}
