package jp.quatenex.line.barato.activity.shake;

import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * One shake session on the server. While it runs it polls the session's status and the users it
 * matched (each poll at most every two seconds), hands new matches to the screen and ends when the
 * server says the matching is over and no more users come, or after a time limit.
 */
final class ViewerType
{
    /** About thirty seconds of polls before the session is given up. */
    private static final int MAX_POLLS = 15;

    final ShakeActivity activity;
    final String sessionId;
    int statusPollCount;
    int userPollCount;
    final AtomicBoolean statusPollFinished = new AtomicBoolean(false);
    final AtomicBoolean statusPollFailed = new AtomicBoolean(false);
    final AtomicBoolean userPollFinished = new AtomicBoolean(false);
    /** Users the session still waits for; null when it waits for none in particular. */
    Set pendingUsers;
    /** The server's last word on the session. */
    int status;
    String statusDetail;

    private final ShakeResultHandler resultHandler;
    private final ShakeRetryHandler retryHandler;
    private final AtomicBoolean ended = new AtomicBoolean(false);
    private ScheduledExecutorService executor;

    ViewerType(ShakeActivity activity, String sessionId)
    {
        this.activity = activity;
        this.sessionId = sessionId;
        resultHandler = new ShakeResultHandler(activity);
        retryHandler = new ShakeRetryHandler(activity);
    }

    final synchronized void start()
    {
        if (executor != null || ended.get())
        {
            return;
        }
        executor = Executors.newSingleThreadScheduledExecutor();
        executor.scheduleWithFixedDelay(new ShakeStatusTask(this), 0, 500, TimeUnit.MILLISECONDS);
        executor.scheduleWithFixedDelay(new ShakeUserPollTask(this), 0, 500, TimeUnit.MILLISECONDS);
    }

    /** Stops polling; nothing more reaches the screen. */
    final void stop()
    {
        ended.set(true);
        shutdown();
    }

    private synchronized void shutdown()
    {
        if (executor != null)
        {
            executor.shutdownNow();
            executor = null;
        }
    }

    final void onStatusUpdated(int status, String detail)
    {
        this.status = status;
        this.statusDetail = detail;
    }

    final void onUsersFound(Set users)
    {
        if (!ended.get())
        {
            activity.onUsersMatched(users);
        }
    }

    final void onStatusPollCompleted()
    {
        if (statusPollFailed.get())
        {
            if (ended.compareAndSet(false, true))
            {
                shutdown();
                retryHandler.onConnectionFailed();
            }
            return;
        }
        checkEnded();
    }

    final void onUserPollCompleted()
    {
        // Once the status is final and no particular users are awaited, this poll was the last.
        if (statusPollFinished.get() && pendingUsers == null)
        {
            userPollFinished.set(true);
        }
        checkEnded();
    }

    private void checkEnded()
    {
        boolean done = statusPollFinished.get() && userPollFinished.get();
        boolean timedOut = !done && statusPollCount >= MAX_POLLS && userPollCount >= MAX_POLLS;
        if ((done || timedOut) && ended.compareAndSet(false, true))
        {
            shutdown();
            resultHandler.onSessionEnded(timedOut && !statusPollFinished.get());
        }
    }
}
