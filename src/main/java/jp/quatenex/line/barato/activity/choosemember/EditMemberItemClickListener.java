/*
 * Toggles the tapped row in the edit-member list and then has the activity refresh its selection
 * state.
 */
package jp.quatenex.line.barato.activity.choosemember;

import android.view.View;
import android.widget.AdapterView;

import jp.quatenex.line.barato.customview.friend.FriendBasicRowView;

final class EditMemberItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    final EditMemberActivity activity;

    EditMemberItemClickListener(EditMemberActivity editmemberactivity)
    {
        activity = editmemberactivity;
    }

    /**
     * The checkbox shows the value toggleChecked returns, so view and adapter agree; the row view
     * must be a FriendBasicRowView or the cast fails.
     */
    @Override
    public final void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        ((FriendBasicRowView)view).setCheckbox(activity.adapter.toggleChecked(i));
        activity.updateSelection();
    }
}
