package unnamed;

import jp.quatenex.line.barato.ApplicationHolder;

/**
 * Finishes a logout: clears local data on success or on the listed authentication errors, and
 * always resets the logging-out flag.
 */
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
      // The caller is notified only after clearing finishes.
      notifyCallback(str);
      return;
    }
    finally
    {
      ApplicationHolder.getInstance().setLoggingOut(false);
    }
  }

  LogoutCallback(ResultCallback5 paramResultCallback)
  {
    this.callback = paramResultCallback;
  }

  @Override
  public final void onError(Throwable paramThrowable)
  {
    try
    {
      boolean bool;
      // Only these three codes count as already logged out: data is cleared and the caller gets
      // success with null. Other errors reach onError with nothing cleared.
      if ((paramThrowable instanceof ServiceException))
      {
        ErrorCode localErrorCode3 = ((ServiceException)paramThrowable).code;
        if (localErrorCode3 != null)
        {
          switch (localErrorCode3)
          {
          case NOT_AUTHORIZED_DEVICE:
          case NOT_AVAILABLE_USER:
          case AUTHENTICATIONI_FAILED:
            bool = true;
            break;
          default:
            bool = false;
            break;
          }
        }
        else
        {
          bool = false;
        }
      }
      else
      {
        bool = false;
      }
      if (bool)
      {
        LogoutHelper.clearAllData(ApplicationHolder.getInstance());
        notifyCallback(null);
      }
      else if (this.callback != null)
      {
        this.callback.onError(paramThrowable);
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
