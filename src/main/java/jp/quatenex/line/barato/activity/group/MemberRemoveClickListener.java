/*
 * Dialog button handler for one member on the edit screen, with a mode flag chosen at
 * construction. When isRemove is true it hands the member to submitMember; otherwise it cancels
 * that member's invitation in the background.
 */
package jp.quatenex.line.barato.activity.group;

import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.List;

import unnamed.CancelInvitationMessage;
import unnamed.SharedExecutor;

final class MemberRemoveClickListener
  implements DialogInterface.OnClickListener
{
  final TabListener owner;
  final boolean isRemove;
  final String memberMid;

  MemberRemoveClickListener(TabListener owner, boolean isRemove, String memberMid)
  {
    this.owner = owner;
    this.isRemove = isRemove;
    this.memberMid = memberMid;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    // The remove path returns here, so only the cancel path shows progress.
    if (this.isRemove)
    {
      this.owner.activity.submitMember(this.memberMid);
      return;
    }
    GroupEditMemberActivity activity = this.owner.activity;
    String mid = this.memberMid;
    activity.helper.showProgress();
    // The single id goes into a list for CancelInvitationMessage, which runs on the shared
    // executor. The MemberEventCallback later hides the progress and refreshes the list, or
    // reports the error.
    List mids = new ArrayList();
    mids.add(mid);
    SharedExecutor.getInstance().execute(new CancelInvitationMessage(activity.groupId, mids, new MemberEventCallback(activity, activity.handler)));
  }
}
