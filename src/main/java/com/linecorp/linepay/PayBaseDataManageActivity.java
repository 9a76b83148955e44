/*
 * Loads a screen's data off the UI thread once the activity is created. It shows the loading view
 * while the task runs, or the content at once when there is nothing to load. The gesture listener
 * is built before the first load, because load calls its prepare and hasPendingRequest. A tap on
 * the error button reloads with the listener state reset.
 */
package com.linecorp.linepay;

import android.os.Bundle;
import android.view.View;

import com.linecorp.linepay.util.FriendViewGestureListener;
import com.linecorp.linepay.util.ToastClickListener;

import jp.quatenex.line.barato.util.BackgroundExecutor;

public abstract class PayBaseDataManageActivity extends PayBaseFragmentActivity
        implements ToastClickListener
{
    private static final String TAG = PayBaseDataManageActivity.class
            .getSimpleName();

    protected FriendViewGestureListener friendViewGestureListener;
    PayDataLoadTask loadTask;
    PayDataSource dataSource;

    @Override
    protected void onPostCreate(Bundle savedInstanceState)
    {
        super.onPostCreate(savedInstanceState);

        friendViewGestureListener = new FriendViewGestureListener(this,
                PayBaseDataManageActivity.class, this);

        load(false);
    }

    protected final void resetState()
    {
        if (friendViewGestureListener != null)
        {
            friendViewGestureListener.clear();
        }
    }

    protected void onNoData()
    {
        showContent();
    }

    /**
     * Returns null by default, so a screen without a data source loads only when the gesture
     * listener has a pending request.
     */
    protected PayDataSource createDataSource()
    {
        return null;
    }

    /**
     * Cancels a running load and starts a new one when there is anything to
     * load; otherwise shows the content right away.
     */
    public final void load(boolean recover)
    {
        if (loadTask != null)
        {
            // Cancelling and dropping the old task first means loadTask only ever refers to the
            // newest load.
            loadTask.cancel();
            loadTask = null;
        }

        if (recover)
        {
            resetState();
        }

        friendViewGestureListener.prepare();

        dataSource = createDataSource();

        if (friendViewGestureListener.hasPendingRequest() || dataSource != null)
        {
            showLoading();
            loadTask = new PayDataLoadTask(this);
            BackgroundExecutor.getExecutor().execute(loadTask);
        }
        else
        {
            onNoData();
        }
    }

    @Override
    public void onErrorButtonClick(View v)
    {
        // Replaces the base behavior, which disables the button, with a full reload that first
        // clears the gesture listener state.
        load(true);
    }
}
