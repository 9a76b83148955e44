package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.quatenex.line.barato.model.MainTabs;
import jp.quatenex.line.barato.util.ExecutorType;
import jp.quatenex.line.barato.util.ThreadPoolManager;

/**
 * Runs more-menu updates in the background, one per request: callers that ask for a request
 * already loading wait for that load instead of starting another, and every waiting callback gets
 * its result.
 */
public final class MoreMenuLoader
{
    private static final MoreMenuLoader INSTANCE = new MoreMenuLoader();

    private final Map<MoreMenuRequest, List<ApiCallback3>> running = new HashMap<MoreMenuRequest, List<ApiCallback3>>();

    public static MoreMenuLoader getInstance()
    {
        return INSTANCE;
    }

    /** Adds the callback to a load of the same request that is still running; false when none is. */
    public synchronized boolean attachCallback(MoreMenuRequest request, ApiCallback3 callback)
    {
        List<ApiCallback3> callbacks = running.get(request);
        if (callbacks == null)
            return false;
        if (callback != null)
            callbacks.add(callback);
        return true;
    }

    public void startLoading(final MoreMenuRequest request, final MoreMenuUpdateTask task, ApiCallback3 callback)
    {
        synchronized (this)
        {
            List<ApiCallback3> callbacks = new ArrayList<ApiCallback3>();
            if (callback != null)
                callbacks.add(callback);
            running.put(request, callbacks);
        }
        ThreadPoolManager.getSingleExecutor(ExecutorType.BASEACTIVITY).execute(new Runnable()
        {
            @Override
            public void run()
            {
                MainTabs result = null;
                Exception error = null;
                try
                {
                    result = task.execute();
                }
                catch (Exception e)
                {
                    error = e;
                }
                List<ApiCallback3> callbacks;
                synchronized (MoreMenuLoader.this)
                {
                    callbacks = running.remove(request);
                }
                for (ApiCallback3 c : callbacks)
                {
                    if (error == null)
                        c.onSuccess(result);
                    else
                        c.onError(error);
                }
            }
        });
    }
}
