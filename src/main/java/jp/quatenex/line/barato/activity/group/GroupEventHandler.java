/*
 * Listens for sync operations on behalf of a GroupEditMemberActivity and reacts only while that
 * activity is not finishing. For each group-related operation type it works out the group id and
 * passes it to refreshIfCurrentGroup. Operations the user performed get their id from a per-type
 * helper, while most NOTIFIED types read it from param1. A LEAVE_GROUP on the shown group, or a
 * kick-out that names the signed-in user, shows the access alert instead of refreshing. Unregister
 * events re-run the search for every group, and any other type is ignored.
 */
package jp.quatenex.line.barato.activity.group;

import android.os.Handler;

import java.util.List;

import jp.quatenex.linecafe.android.helper.GroupAccessChecker;

import unnamed.AccountManager;
import unnamed.CancelInvitationMessage;
import unnamed.HandlerDispatcher;
import unnamed.InviteIntoGroupHandler;
import unnamed.KickoutFromGroupHandler;
import unnamed.LeaveGroupHandler;
import unnamed.ReceiveOperation;
import unnamed.Operation;
import unnamed.UpdateGroupHandler;
import unnamed.UpdateGroupTask;

final class GroupEventHandler extends HandlerDispatcher
{
  final GroupEditMemberActivity activity;

  GroupEventHandler(GroupEditMemberActivity activity, Handler handler)
  {
    super(handler);
    this.activity = activity;
  }

  @Override
  public final void onOperation(Operation operation)
  {
    // A null operation or type is dropped, and so is any event that reaches a closing activity, so
    // no dialog or search is started on a screen that is going away.
    if ((operation != null) && (operation.type != null) && (!this.activity.isFinishing()))
    {
      switch (operation.type)
      {
      case CANCEL_INVITATION_GROUP:
      {
        // Where the group id comes from varies by type: some types use a helper, and several
        // NOTIFIED types read operation.param1 directly.
        String groupId = CancelInvitationMessage.extractGroupId(operation);
        GroupEditMemberActivity.refreshIfCurrentGroup(this.activity, groupId);
        break;
      }
      case NOTIFIED_CANCEL_INVITATION_GROUP:
      {
        String groupId = operation.param1;
        GroupEditMemberActivity.refreshIfCurrentGroup(this.activity, groupId);
        break;
      }
      case LEAVE_GROUP:
      {
        String groupId = LeaveGroupHandler.getGroupId(operation);
        // Only the shown group triggers the alert; leaving another group changes nothing here.
        if (this.activity.isCurrentGroup(groupId))
          GroupAccessChecker.showAlert(this.activity);
        break;
      }
      case NOTIFIED_LEAVE_GROUP:
      {
        String groupId = operation.param1;
        GroupEditMemberActivity.refreshIfCurrentGroup(this.activity, groupId);
        break;
      }
      case UPDATE_GROUP:
      {
        String groupId = UpdateGroupTask.getGroupId(operation);
        GroupEditMemberActivity.refreshIfCurrentGroup(this.activity, groupId);
        break;
      }
      case NOTIFIED_UPDATE_GROUP:
      {
        String groupId = UpdateGroupHandler.getGroupId(operation);
        GroupEditMemberActivity.refreshIfCurrentGroup(this.activity, groupId);
        break;
      }
      case INVITE_INTO_GROUP:
      {
        String groupId = InviteIntoGroupHandler.getGroupId(operation);
        GroupEditMemberActivity.refreshIfCurrentGroup(this.activity, groupId);
        break;
      }
      case NOTIFIED_INVITE_INTO_GROUP:
      {
        String groupId = operation.param1;
        GroupEditMemberActivity.refreshIfCurrentGroup(this.activity, groupId);
        break;
      }
      case KICKOUT_FROM_GROUP:
      {
        String groupId = KickoutFromGroupHandler.getGroupId(operation);
        GroupEditMemberActivity.refreshIfCurrentGroup(this.activity, groupId);
        break;
      }
      case NOTIFIED_KICKOUT_FROM_GROUP:
      {
        String groupId = operation.param1;
        // param2 holds the removed members' ids, which splitIds turns into a list that may be
        // null.
        List kickedMids = ReceiveOperation.splitIds(operation.param2);
        if (this.activity.isCurrentGroup(groupId))
        {
          String myMid = AccountManager.getInstance().getMid();
          // If the signed-in user's mid is in the list, the alert is shown and the search is
          // skipped. If other members were removed, the search is run again with the current text.
          // Kick-outs from other groups do nothing.
          if ((kickedMids != null) && (kickedMids.contains(myMid)))
          {
            // the current user was removed from this group
            GroupAccessChecker.showAlert(this.activity);
            break;
          }
          this.activity.searchWithCurrentText();
        }
        break;
      }
      case NOTIFIED_ACCEPT_GROUP_INVITATION:
      {
        String groupId = operation.param1;
        GroupEditMemberActivity.refreshIfCurrentGroup(this.activity, groupId);
        break;
      }
      case NOTIFIED_UNREGISTER_USER:
        // This event carries no group id, so the search is re-run whatever group is shown.
        this.activity.searchWithCurrentText();
        break;
      default:
        break;
      }
    }
  }
}
