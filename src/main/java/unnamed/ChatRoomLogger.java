package unnamed;

import jp.quatenex.line.barato.activity.chathistory.ChatHistoryManager;
import jp.quatenex.line.barato.activity.chathistory.ChatHistoryState;

/**
 * Counts the chat room's menu actions in the analytics log.
 */
public final class ChatRoomLogger {

    private ChatRoomLogger() {
    }

    public static void log(TrackingEvent event) {
        if (event != null) {
            AnalyticsTracker.getInstance().track(event);
        }
    }

    /** Counts the event given for the open chat's kind: one-to-one, room or group. */
    public static void logByChatType(TrackingEvent single, TrackingEvent room, TrackingEvent group) {
        ChatHistoryState state = ChatHistoryManager.getState();
        ChatType type = state == null ? null : state.getChatType();
        if (type == ChatType.SINGLE) {
            log(single);
        } else if (type == ChatType.ROOM) {
            log(room);
        } else if (type == ChatType.GROUP) {
            log(group);
        }
    }
}
