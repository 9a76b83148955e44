package jp.quatenex.line.barato.activity.group;

import android.content.DialogInterface;

/**
 * Error-dialog button that reloads the member list through refresh, or shows a failed invitation
 * again so that it can be answered once more.
 */
final class RetryClickListener
  implements DialogInterface.OnClickListener
{
  final MemberEventCallback callback;
  final GroupInvitationDialog invitationDialog;

  RetryClickListener(MemberEventCallback callback)
  {
    this.callback = callback;
    this.invitationDialog = null;
  }

  RetryClickListener(GroupInvitationDialog invitationDialog)
  {
    this.callback = null;
    this.invitationDialog = invitationDialog;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    if (this.invitationDialog != null) {
      this.invitationDialog.show();
      return;
    }
    this.callback.activity.searchWithCurrentText();
  }
}
