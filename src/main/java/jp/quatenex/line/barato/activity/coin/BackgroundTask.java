/*
 * Runs a blocking fetch and hands its result or any thrown exception to a subclass hook, all on
 * the thread that calls run.
 */
package jp.quatenex.line.barato.activity.coin;

import org.apache.thrift.TException;
import unnamed.ServiceException;

public abstract class BackgroundTask
  implements Runnable
{
  protected abstract Object doInBackground()
    throws ServiceException, TException;

  protected abstract void onPostResult(Object result);

  protected void onFailure(Exception exception)
  {
  }

  public void run()
  {
    Object result;
    try
    {
      result = doInBackground();
    }
    catch (Exception e)
    {
      onFailure(e);
      return;
    }
    // Reached only when doInBackground returned without throwing.
    onPostResult(result);
  }
}
