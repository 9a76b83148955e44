/*
 * Result callback for removing a member from a GroupEditMemberActivity. Both outcomes hide the
 * progress indicator, but only while the activity is not finishing. Success re-runs the current
 * search, and an error shows a dialog whose retry button re-runs the search.
 */
package jp.quatenex.line.barato.activity.group;

import android.os.Handler;

import unnamed.ReceiveOperation;
import unnamed.WeakHandlerCallback;
import jp.quatenex.line.barato.util.ErrorDialogs;

final class MemberEventCallback extends WeakHandlerCallback
{
  final GroupEditMemberActivity activity;

  MemberEventCallback(GroupEditMemberActivity activity, Handler handler)
  {
    super(handler);
    this.activity = activity;
  }

  @Override
  public final void onSuccess(ReceiveOperation result)
  {
    if (!this.activity.isFinishing())
    {
      this.activity.helper.hideProgress();
      this.activity.searchWithCurrentText();
    }
  }

  @Override
  public final void onError(Throwable error)
  {
    if (!this.activity.isFinishing())
    {
      this.activity.helper.hideProgress();
      // The RetryClickListener holds this callback and reaches the activity through it when retry
      // is pressed.
      ErrorDialogs.showErrorDialog(this.activity.context, error, new RetryClickListener(this));
    }
  }
}
