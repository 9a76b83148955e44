package jp.quatenex.line.barato.activity.group;

import android.content.DialogInterface;

/**
 * Error-dialog button that reloads the member list through refresh.
 */
final class RetryClickListener
  implements DialogInterface.OnClickListener
{
  final MemberEventCallback callback;

  RetryClickListener(MemberEventCallback callback)
  {
    this.callback = callback;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    this.callback.activity.searchWithCurrentText();
  }
}
