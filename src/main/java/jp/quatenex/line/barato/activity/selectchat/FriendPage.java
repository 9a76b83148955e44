/*
 * Ties a friend search list to the pager adapter that created it, so a click on the page's cancel
 * button passes the page container to the adapter's onPageViewCreated; all other behaviour comes
 * from FriendSearchList.
 */
package jp.quatenex.line.barato.activity.selectchat;

import android.content.Context;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

/* package */final class FriendPage extends FriendSearchList {

    final SelectChatPagerAdapter owner;
    
    FriendPage(SelectChatPagerAdapter owner, Context context, AdapterView.OnItemClickListener onItemClickListener, boolean checkable,
            AbsListView.OnScrollListener listener, boolean allowCheck) {
        super(context, onItemClickListener, checkable, listener, allowCheck);
        this.owner = owner;
    }

    @Override
    protected final void onCancelClicked(View container) {
        owner.onPageViewCreated(container);
    }

}
