package jp.quatenex.android.npush.common;

/**
 * Stand-in for the NPush push service SDK, which is not served: the actions of the intents that
 * the NPush service answers with (the app's NNIReceiver listens for them), and the subscribe request.
 */
public final class NPushIntent {
    public static final String REQUEST_SUBSCRIBE_INTENT = "jp.quatenex.android.npush.intent.REQUEST_SUBSCRIBE";
    public static final String RESPONSE_SUBSCRIBE_INTENT = "jp.quatenex.android.npush.intent.RESPONSE_SUBSCRIBE";
    public static final String RESPONSE_UNSUBSCRIBE_INTENT = "jp.quatenex.android.npush.intent.RESPONSE_UNSUBSCRIBE";
    public static final String RESPONSE_GETSTATE_INTENT = "jp.quatenex.android.npush.intent.RESPONSE_GETSTATE";
    public static final String NOTIFICATION_RECEIVE_INTENT = "jp.quatenex.android.npush.intent.NOTIFICATION_RECEIVE";
    public static final String INFORM_STATUS_INTENT = "jp.quatenex.android.npush.intent.INFORM_STATUS";

    private NPushIntent() {
    }
}
