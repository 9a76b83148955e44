/*
 * Finishes a logout started by LogoutHelper.logout. On success, or on errors meaning the session
 * is already invalid, it wipes local data and reports success; other errors go to the caller's
 * onError. The finally blocks lower the logging-out flag on every path, even when clearing or the
 * callback throws.
 */
package unnamed;

import jp.quatenex.line.barato.ApplicationHolder;

final class LogoutCallback
  implements ResultCallback5
{
  private ResultCallback5 callback;

  @Override
  public final void onSuccess(Object paramObject)
  {
    String str = (String)paramObject;
    try
    {
      LogoutHelper.clearAllData(ApplicationHolder.getInstance());
      notifyCallback(str);
      return;
    }
    finally
    {
      ApplicationHolder.getInstance().setLoggingOut(false);
    }
  }

  LogoutCallback(ResultCallback5 callback)
  {
    this.callback = callback;
  }

  @Override
  public final void onError(Throwable error)
  {
    try
    {
      boolean alreadyLoggedOut;
      // Only a ServiceException whose code is one of the three listed cases counts as a finished
      // logout. Any other error, or a null code, is forwarded unchanged.
      if ((error instanceof ServiceException))
      {
        ErrorCode code = ((ServiceException)error).code;
        if (code != null)
        {
          switch (code)
          {
          case NOT_AUTHORIZED_DEVICE:
          case NOT_AVAILABLE_USER:
          case AUTHENTICATIONI_FAILED:
            alreadyLoggedOut = true;
            break;
          default:
            alreadyLoggedOut = false;
            break;
          }
        }
        else
        {
          alreadyLoggedOut = false;
        }
      }
      else
      {
        alreadyLoggedOut = false;
      }
      if (alreadyLoggedOut)
      {
        LogoutHelper.clearAllData(ApplicationHolder.getInstance());
        // Reports success with a null result, since there is no server reply string on this path.
        notifyCallback(null);
      }
      else if (this.callback != null)
      {
        this.callback.onError(error);
      }
    }
    finally
    {
      ApplicationHolder.getInstance().setLoggingOut(false);
    }
  }

  private final void notifyCallback(String paramString)
  {
    if (this.callback != null)
      this.callback.onSuccess(paramString);
  }
}
