/*
 * Runs a load-then-report cycle as a Runnable: run calls load, passes any thrown exception to
 * onError and stops, and otherwise hands the loaded value to onLoaded.
 */
package jp.quatenex.line.barato.activity.coin;

import unnamed.ServiceException;
import org.apache.thrift.TException;

public abstract class CoinBackgroundTask
    implements Runnable
{

    public CoinBackgroundTask()
    {
    }

    protected abstract Object load()
        throws ServiceException, TException;

    protected abstract void onLoaded(Object obj);

    protected void onError(Exception exception)
    {
    }

    @Override
    public void run()
    {
        Object obj;
        try
        {
            obj = load();
        }
        catch(Exception exception)
        {
            onError(exception);
            return;
        }
        // Runs only when load returned normally; an exception thrown by onLoaded itself is not
        // caught here.
        onLoaded(obj);
    }
}
