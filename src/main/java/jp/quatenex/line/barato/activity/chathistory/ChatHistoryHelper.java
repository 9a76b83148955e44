package jp.quatenex.line.barato.activity.chathistory;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import unnamed.ChangeNotifier;

/**
 * Helpers for a chat's message list: where it is scrolled to and how it follows new messages,
 * and telling the open chat screens that a message with a local file is being sent.
 */
public final class ChatHistoryHelper {

    private static final ChatHistoryHelper instance = new ChatHistoryHelper();

    private ChatHistoryHelper() {
    }

    public static ChatHistoryHelper getInstance() {
        return instance;
    }

    /** The open chat screens read the chat again, so the message being sent shows its file. */
    public static void onMessageSending(String chatId, String localPath) {
        ChangeNotifier.getInstance().notifyChanged("chat_history");
    }

    /** Shows the row at position with its top offset pixels below the list's top. */
    public static void scrollToPosition(ListView listView, int position, int offset) {
        if (listView != null && position >= 0) {
            listView.setSelectionFromTop(position, offset);
        }
    }

    /** True when the last row is fully in view, or the list is empty. */
    public static boolean isAtBottom(ListView listView) {
        int count = listView.getCount();
        if (count == 0) {
            return true;
        }
        if (listView.getLastVisiblePosition() < count - 1) {
            return false;
        }
        View last = listView.getChildAt(listView.getChildCount() - 1);
        return last == null || last.getBottom() <= listView.getHeight() - listView.getPaddingBottom();
    }

    public static void setTranscriptMode(ListView listView, int mode) {
        listView.setTranscriptMode(mode);
    }

    /** The list no longer follows new messages by itself. */
    public static void resetTranscriptMode(ListView listView) {
        listView.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_DISABLED);
    }

    public static void setFastScrollEnabled(ListView listView, boolean enabled) {
        listView.setFastScrollEnabled(enabled);
    }
}
