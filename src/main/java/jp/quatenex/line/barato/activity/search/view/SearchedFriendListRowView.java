/*
 * Friend row for search results: it binds the friend through the shared basic row, then replaces
 * the name with a copy in which the keyword is highlighted.
 */
package jp.quatenex.line.barato.activity.search.view;

import android.content.Context;

import jp.quatenex.line.barato.activity.search.SearchTextUtil;
import jp.quatenex.line.barato.customview.friend.FriendBasicRowView;
import jp.quatenex.line.barato.customview.friend.FriendItem;

public class SearchedFriendListRowView extends FriendBasicRowView {
    
    /**
     * One helper instance is shared by every row of this type, both for binding and for reading
     * the display name.
     */
    private static final FriendRowHelper helper = new FriendRowHelper();

    public SearchedFriendListRowView(Context context) {
        super(context);
    }
    
    public final void bindFriend(FriendItem friend, int position, String keyword) {
        bind(friend, helper);

        //ハイライトする
        CharSequence displayName;
        Context context = getContext();
        displayName = SearchTextUtil.highlight(context, friend.getDisplayName(helper), keyword);
        // This overwrites the name that bind set, so it must stay after the bind call.
        setNameText(displayName);
    }

}
