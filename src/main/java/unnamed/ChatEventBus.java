package unnamed;

/**
 * Hands the chat screen the operations that end or change its chat: leaving a room or group,
 * the chat's removal and a profile update.
 */
public final class ChatEventBus {

    private static final ChatEventBus instance = new ChatEventBus();

    private static final OperationType[] CHAT_TYPES = {
            OperationType.LEAVE_ROOM, OperationType.LEAVE_GROUP, OperationType.SEND_CHAT_REMOVED,
            OperationType.NOTIFIED_UPDATE_PROFILE };

    private ChatEventBus() {
    }

    public static ChatEventBus getInstance() {
        return instance;
    }

    public final void register(EventListener listener) {
        SyncManager.getInstance().subscribe(listener, CHAT_TYPES);
    }

    public final void unregister(EventListener listener) {
        SyncManager.getInstance().unsubscribe(listener);
    }

    /** Delivers the message notifications still queued, so none waits for the next screen. */
    public final void clearPending() {
        ChatEventNotifier.getInstance().flushPending();
    }
}
