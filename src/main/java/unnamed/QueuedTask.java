/*
 * Runs a subclass's doInBackground and hands the error or the result to a callback under the
 * task's key. setTaskKey and setCallback must be called before run for either to be used, and with
 * no callback the outcome is only logged, and only on failure. cancel() just sets a flag that
 * checkCancelled turns into a thrown CancelledException.
 */
package unnamed;

import android.util.Log;

import java.io.IOException;

import org.json.JSONException;
import org.apache.thrift.TException;

public abstract class QueuedTask
    implements Runnable
{

    private QueuedTaskCallback callback;
    private TaskKey taskKey;
    private boolean cancelled;

    public QueuedTask()
    {
        cancelled = false;
    }

    public final void run()
    {
        try
        {
            if(callback != null)
            {
                getClass();
            }
        }
        catch(Exception exception)
        {
            (new StringBuilder("failed onPreExecute : taskKey=")).append(taskKey).append(", class=").append(getClass().getSimpleName());
        }
        Exception error = null;
        Object result = null;
        try
        {
            try
            {
                // A task cancelled before run reaches here fails at once, so the callback sees the
                // CancelledException as the error and a null result.
                checkCancelled();
                result = doInBackground();
            }
            catch(Exception exception)
            {
                // Exceptions are logged and passed on, never rethrown, so run returns normally.
                error = exception;
                Log.w("BackgroundTaskQueue", (new StringBuilder("failed : taskKey=")).append(taskKey).append(", class=").append(getClass().getSimpleName()).toString(), error);
            }
        }
        catch(Throwable throwable)
        {
            // Throwables that are not Exceptions, such as Errors, still reach the callback with a
            // null error and result before being rethrown.
            if(callback != null)
            {
                QueuedTaskCallback taskcallback = callback;
                TaskKey taskkey = taskKey;
                getClass();
                taskcallback.onTaskFinished(taskkey, null, null);
            }
            throw throwable;
        }
        if(callback != null)
        {
            QueuedTaskCallback taskcallback = callback;
            TaskKey taskkey = taskKey;
            getClass();
            taskcallback.onTaskFinished(taskkey, error, result);
        }
    }

    public abstract Object doInBackground()
        throws IOException, JSONException, ServiceException, TException;

    protected final void checkCancelled()
    {
        try
        {
            if(cancelled)
                throw new CancelledException();
        }
        catch(Throwable throwable)
        {
            // sneakyThrow lets the exception escape whether or not it is a checked type.
            throw sneakyThrow(throwable);
        }
    }

    public final void cancel()
    {
        cancelled = true;
    }

    final void setCallback(QueuedTaskCallback taskcallback2)
    {
        callback = taskcallback2;
    }

    final void setTaskKey(TaskKey taskkey)
    {
        taskKey = taskkey;
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
