package jp.quatenex.line.barato.activity.chathistory.list;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.chathistory.ChatHistoryActivity;
import jp.quatenex.line.barato.activity.chathistory.ChatHistoryContentsView;
import jp.quatenex.line.barato.activity.chathistory.ChatHistoryState;
import unnamed.ChatType;

/**
 * The notice at the top of the message list: for a one-to-one chat with someone who is not a
 * friend, and for a room that everyone else has left, over the header that offers to block, add or report that
 * partner.
 */
public final class AnnouncementHelper {

    private final ChatHistoryActivity activity;
    private final ChatHistoryContentsView contentsView;
    private TextView noticeView;
    private final SpamBlockViewHolder spamBlockHeader;

    public AnnouncementHelper(ChatHistoryActivity activity, LayoutInflater inflater, ChatHistoryContentsView contentsView) {
        this.activity = activity;
        this.contentsView = contentsView;
        this.spamBlockHeader = new SpamBlockViewHolder(activity, inflater, contentsView);
    }

    public final void show(ChatHistoryState state) {
        if (noticeView == null) {
            noticeView = new TextView(activity);
            int pad = (int) (10 * activity.getResources().getDisplayMetrics().density);
            noticeView.setPadding(pad, pad, pad, pad);
            noticeView.setBackgroundColor(0xFFFFF4E5);
            noticeView.setTextColor(0xFF333333);
            contentsView.addView(noticeView, 0);
        }
        noticeView.setText(state.getChatType() == ChatType.ROOM ? R.string.chathistory_announcement_room
                : R.string.chathistory_announcement_single);
        noticeView.setVisibility(View.VISIBLE);
        spamBlockHeader.bind(state);
    }

    public final void hide() {
        if (noticeView != null) {
            noticeView.setVisibility(View.GONE);
        }
        spamBlockHeader.hide();
    }
}
