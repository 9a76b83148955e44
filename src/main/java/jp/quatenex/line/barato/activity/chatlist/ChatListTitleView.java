package jp.quatenex.line.barato.activity.chatlist;

import android.content.Context;
import android.util.AttributeSet;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.friendlist.FriendListTitleRowView;

/**
 * Title row of a chat list section during a search: the chats or the message hits, with their
 * count and an arrow that tells whether the section is open. Its tag (0 chats, 1 messages) tells
 * the adapter which section a click toggles.
 */
public class ChatListTitleView extends FriendListTitleRowView {

    public ChatListTitleView(Context context) {
        super(context);
    }

    public ChatListTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void bind(Context context, boolean expanded, boolean messages, int count) {
        setTag(Integer.valueOf(messages ? 1 : 0));
        String title = context.getString(messages ? R.string.chatlist_title_messagelist : R.string.chatlist_title_roomlist);
        setTitle(title + " " + count, Boolean.valueOf(expanded));
    }
}
