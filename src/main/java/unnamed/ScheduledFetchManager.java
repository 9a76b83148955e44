/*
 * A singleton that fills in FetchOperationScheduler's hooks for this app. It sets and cancels
 * alarms through AlarmScheduler, reads screen and process state from the application, gates
 * background polling on connection state, and classifies errors as protocol or remote-call
 * failures. A push goes through fetchFromPush, which flags the next fetch so that startFetch also
 * arms a 30-second push timeout alarm. The three alarm entry points turn alarm firings back into
 * scheduler calls.
 */
package unnamed;

import org.apache.thrift.TException;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.concurrent.atomic.AtomicBoolean;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.activity.pushdialog.PushDialogManager;
import jp.quatenex.line.barato.alarm.AlarmScheduler;
import jp.quatenex.line.barato.alarm.AlarmType;

public class ScheduledFetchManager extends FetchOperationScheduler
{
    private static ScheduledFetchManager instance;
    /** The next fetch was asked for by a push. */
    private final AtomicBoolean pushFetchState = new AtomicBoolean(false);

    private ScheduledFetchManager(SettingsStore settings)
    {
        super(settings);
    }

    public static ScheduledFetchManager getInstance()
    {
        // The second null check under the class lock keeps two callers arriving together from both
        // constructing the manager.
        if (instance == null)
        {
            SettingsStore settings = SettingsStore.getInstance();
            synchronized (ScheduledFetchManager.class)
            {
                if (instance == null)
                {
                    instance = new ScheduledFetchManager(settings);
                }
            }
        }
        return instance;
    }

    @Override
    protected final void registerScreenOffReceiver()
    {
        ApplicationHolder.getApplication().registerReceiver(screenOffReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
    }

    @Override
    protected final boolean isMainProcess()
    {
        return ApplicationHolder.getApplication().isMainProcess();
    }

    @Override
    protected final boolean isScreenOn()
    {
        return ApplicationHolder.getApplication().isScreenOn();
    }

    @Override
    protected final void scheduleFetch(long time)
    {
        AlarmScheduler.getInstance().schedule(AlarmType.FETCH_OP_SCHEDULER, time);
    }

    @Override
    protected final void cancelScheduledFetch()
    {
        AlarmScheduler.getInstance().cancel(AlarmType.FETCH_OP_SCHEDULER);
    }

    @Override
    protected final boolean isPushDialogShowing()
    {
        return PushDialogManager.isShowing();
    }

    @Override
    protected final boolean isProtocolError(Throwable t)
    {
        return t instanceof ProtocolException;
    }

    @Override
    protected final boolean isRemoteCallError(Throwable t)
    {
        return t instanceof TException;
    }

    @Override
    protected final void startFetch()
    {
        // getAndSet clears the push flag as it reads it, so only the first fetch after a push arms
        // the timeout, at now plus 30 * 1000 ms, i.e. 30 s.
        if (pushFetchState.getAndSet(false))
        {
            AlarmScheduler.getInstance().schedule(AlarmType.FETCH_OP_TIMEOUT_FOR_PUSH, System.currentTimeMillis() + 30 * 1000L);
        }
        super.fetch(false);
    }

    @Override
    protected final boolean canPollInBackground()
    {
        // Background polling is allowed only when isConnected() is false and isAvailable() is
        // true.
        return !ConnectionState.getInstance().isConnected() && ConnectionState.getInstance().isAvailable();
    }

    @Override
    protected final void scheduleBackgroundPollingTimeout(long time)
    {
        AlarmScheduler.getInstance().schedule(AlarmType.BG_POLLING_TIMEOUT, time);
    }

    @Override
    protected final void cancelBackgroundPollingTimeout()
    {
        AlarmScheduler.getInstance().cancel(AlarmType.BG_POLLING_TIMEOUT);
    }

    public final void fetchFromPush()
    {
        // The flag is set before requestFetch, so a startFetch reached through that request sees
        // it and arms the push timeout.
        pushFetchState.set(true);
        requestFetch();
        AnalyticsLogger.newEvent(EventCode.Net_Schedule_Fetch_From_Push.getCode()).send();
    }

    /** The fetch alarm went off: fetch now. */
    public final void onFetchAlarm()
    {
        onReceiveAlarm();
    }

    /** A fetch that a push started has not finished in 30 s: it is dropped and fetching goes on. */
    public final void onPushFetchTimeout()
    {
        // The timed-out fetch is reset first, so the fetch scheduled next is not blocked by it.
        manager.resetFetch();
        scheduleNextFetch();
    }

    /** The time for polling in the background is over: long polling stops and its connection closes. */
    public final void onBackgroundPollingTimeout()
    {
        onStop();
    }
}
