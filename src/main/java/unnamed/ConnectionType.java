package unnamed;

/**
 * The service endpoints a client connection is made for; the _SECURE ones go over TLS.
 */
public enum ConnectionType {
    NORMAL,
    SECURE,
    REGISTRATION,
    LONG_POLLING,
    NORMAL_POLLING,
    NOTIFY_SLEEP,
    AUTH,
    AUTH_REGISTRATION,
    BUDDY,
    BUDDY_SECURE,
    SHOP,
    SHOP_SECURE,
    UNIFIEDSHOP,
    UNIFIEDSHOP_SECURE,
    STICON,
    STICON_SECURE,
    CHANNEL,
    CHANNEL_SECURE,
    SNSADAPTOR,
    SNSADAPTOR_SECURE,
    SNSADAPTOR_REGISTRATION,
    SPOT,
    SPOT_SECURE,
    CALL,
    CALL_SECURE,
    EXTERNALINTERLOCK,
    EXTERNALINTERLOCK_SECURE,
    AGECHECK,
    AGECHECK_SECURE,
    AGECHECK_REGISTRATION,
    PAYMENT,
    PAYMENT_SECURE,
    OBS_GENERAL;

    /**
     * Whether a session of this kind is connected now; the clients of the kind set it when their
     * transport opens or closes.
     */
    public volatile boolean connected;
}
