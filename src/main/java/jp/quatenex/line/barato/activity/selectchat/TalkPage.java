/*
 * Binds a talk search page to the pager adapter that created it, forwarding cancel clicks with the
 * page container to the adapter's onPageViewCreated; the rest is inherited from TalkSearchPage.
 */
package jp.quatenex.line.barato.activity.selectchat;

import android.content.Context;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

/* package */final class TalkPage extends TalkSearchPage {

    final SelectChatPagerAdapter owner;

    TalkPage(SelectChatPagerAdapter owner, Context context, AdapterView.OnItemClickListener listener, boolean checkable, AbsListView.OnScrollListener scrollListener) {
        super(context, listener, checkable, scrollListener);
        this.owner = owner;
    }

    @Override
    protected final void onCancelClicked(View container) {
        owner.onPageViewCreated(container);
    }

}
