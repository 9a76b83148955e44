/*
 * A listener whose deliver methods may be called from any thread. Each one posts a Runnable to a
 * Handler on the main looper, where onResult or onError then runs.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public abstract class ResultListener
{

    public final void deliverResult(Object obj)
    {
        mainHandler.post(new ResultDelivery(this, obj));
    }

    public final void deliverError(Throwable throwable)
    {
        mainHandler.post(new ErrorDelivery(this, throwable));
    }

    public abstract void onResult(Object obj);

    public abstract void onError(Throwable throwable);

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
}
