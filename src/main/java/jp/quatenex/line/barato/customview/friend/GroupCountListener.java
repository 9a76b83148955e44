package jp.quatenex.line.barato.customview.friend;

import unnamed.LoadCallback;
import unnamed.MembershipInfo;

/**
 * Shows a group row's member count once the membership is loaded. The row may show another group
 * by then, so only a matching id is applied.
 */
final class GroupCountListener implements LoadCallback
{
    final FriendBasicRowView rowView;

    GroupCountListener(FriendBasicRowView rowView)
    {
        this.rowView = rowView;
    }

    @Override
    public final void onLoaded(String id, MembershipInfo info)
    {
        if (id != null && info != null && id.equals(rowView.targetId))
        {
            rowView.groupInfo = info;
            rowView.setCountText(info.getMemberCount());
        }
    }

    @Override
    public final void onFailure(String id)
    {
        if (id != null && id.equals(rowView.targetId))
        {
            rowView.setCountText(0);
        }
    }
}
