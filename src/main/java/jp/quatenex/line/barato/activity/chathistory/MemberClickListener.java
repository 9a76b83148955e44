/*
 * Opens the tapped member. On a row click it reads the MemberRowHolder tag set by
 * FriendCategoryAdapter and passes its member id to ChatMemberListActivity.openMember; rows
 * without such a tag are ignored.
 */
package jp.quatenex.line.barato.activity.chathistory;

import android.view.View;
import android.widget.AdapterView;

final class MemberClickListener implements AdapterView.OnItemClickListener {

    final ChatMemberListActivity activity;

    MemberClickListener(ChatMemberListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View clickedView, int position, long id) {
        Object holder = clickedView.getTag();
        if (holder instanceof MemberRowHolder) {
            MemberRowHolder memberHolder = (MemberRowHolder) holder;
            activity.openMember(memberHolder.memberMid);
        }
    }

}
