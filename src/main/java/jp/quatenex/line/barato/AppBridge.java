/*
 * Answers the AppStateCallback queries from static state, taking the push dialog flag from
 * PushDialogState and the enabled flag from CallState.
 */
package jp.quatenex.line.barato;

import jp.quatenex.line.barato.activity.pushdialog.PushDialogState;
import jp.quatenex.line.barato.common.AppStateCallback;

import unnamed.CallState;

final class AppBridge
  implements AppStateCallback
{
  final LineApplication application2;

  AppBridge(LineApplication application)
  {
    this.application2 = application;
  }

  @Override
  public boolean isPushDialogHidden()
  {
    // true ^ x is a plain negation, so this reports hidden exactly when the push dialog is not
    // active.
    return true ^ PushDialogState.isActive();
  }

  @Override
  public boolean isEnabled() {
    return CallState.isCallActive();
  }
}
