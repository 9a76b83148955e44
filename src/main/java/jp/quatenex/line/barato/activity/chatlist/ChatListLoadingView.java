/*
 * A loading view that keeps all the behavior of FriendListLoadingView and only changes its message
 * text to the chats string; each constructor sets that text right after the base class has set up
 * the view.
 */
package jp.quatenex.line.barato.activity.chatlist;

import android.content.Context;
import android.util.AttributeSet;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.friendlist.FriendListLoadingView;

public class ChatListLoadingView extends FriendListLoadingView {
    public ChatListLoadingView(Context context) {
        super(context);
        initView();
    }

    public ChatListLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        this.messageText.setText(R.string.chats);
    }
}
