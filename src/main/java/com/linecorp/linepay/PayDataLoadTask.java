package com.linecorp.linepay;

/**
 * Loads a data-managing pay screen's data source in the background, then shows the screen's
 * content, or its error view when the load failed. A cancelled task shows nothing.
 */
final class PayDataLoadTask implements Runnable
{
    private final PayBaseDataManageActivity activity;
    private volatile boolean cancelled;

    PayDataLoadTask(PayBaseDataManageActivity activity)
    {
        this.activity = activity;
    }

    void cancel()
    {
        cancelled = true;
    }

    @Override
    public void run()
    {
        Throwable error = null;
        PayDataSource dataSource = activity.dataSource;
        try
        {
            if (dataSource != null && !cancelled)
            {
                dataSource.load();
            }
        }
        catch (Exception e)
        {
            error = e;
        }
        final Throwable failure = error;
        activity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                if (cancelled || activity.isFinishing())
                {
                    return;
                }
                if (failure != null)
                {
                    activity.showErrorView(failure);
                }
                else
                {
                    activity.showContent();
                }
            }
        });
    }
}
