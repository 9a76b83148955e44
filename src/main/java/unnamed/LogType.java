package unnamed;

/**
 * The kind of a request to the messaging server: each has the path its requests go to, and tells
 * whether it is sent before there is an access token (registration, sign-in), so without one.
 */
public enum LogType {

    NORMAL("/talk/normal", false),
    REGISTRATION("/talk/registration", true),
    LONG_POLLING("/talk/long-polling", false),
    NORMAL_POLLING("/talk/polling", false),
    NOTIFY_SLEEP("/talk/notify-sleep", false),
    NOTIFY_BACKGROUND("/talk/notify-background", false),
    CANCEL_LONGPOLLING("/talk/cancel-polling", false),
    TYPING("/talk/typing", false),
    COMPACT_MESSAGE("/talk/compact-message", false),
    AUTH("/auth", false),
    AUTH_REGISTRATION("/auth/registration", true),
    BUDDY("/buddy", false),
    SHOP("/shop", false),
    UNIFIED_SHOP("/unified-shop", false),
    STICON("/sticon", false),
    CHANNEL("/channel", false),
    SNS_ADAPTER("/sns-adaptor", false),
    SNS_ADAPTER_REGISTRATION("/sns-adaptor/registration", true),
    AGE_CHECK("/age-check", false),
    AGE_CHECK_REGISTRATION("/age-check/registration", true),
    SPOT("/spot", false),
    CALL("/call", false),
    EXTERNAL_INTERLOCK("/external-interlock", false),
    PAY("/pay", false),
    USER_BEHAVIOR_LOG("/log/user-behavior", false),
    VOIP_LOG("/log/voip", false),
    PUSH_ACK("/talk/push-ack", false);

    private final String path;
    private final boolean unauthenticated;

    LogType(String path, boolean unauthenticated) {
        this.path = path;
        this.unauthenticated = unauthenticated;
    }

    public final String getPath() {
        return path;
    }

    /** Whether requests of this kind go out without the access token. */
    public final boolean isUnauthenticated() {
        return unauthenticated;
    }
}
