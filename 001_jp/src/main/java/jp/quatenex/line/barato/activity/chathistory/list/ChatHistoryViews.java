package jp.quatenex.line.barato.activity.chathistory.list;

import android.view.View;
import android.widget.TextView;

/**
 * Small view helpers of the chat rows.
 */
public final class ChatHistoryViews {

    private ChatHistoryViews() {
    }

    /** Shows how many have not read the message; hidden at 0 or without a count. */
    public static void setUnreadCount(TextView view, Integer count) {
        if (count == null || count.intValue() <= 0) {
            view.setVisibility(View.GONE);
        } else {
            view.setText(String.valueOf(count));
            view.setVisibility(View.VISIBLE);
        }
    }
}
