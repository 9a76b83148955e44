/*
 * A lazily created singleton that ties an ExpiringGate to the app. It reports pending work while
 * the screen is on in the main process or while a call is active. It schedules its wake-up through
 * the POLLING_STATE_CHECKER alarm, and when the gate expires it asks SettingsStore to check
 * whether its settings are stale.
 */
package unnamed;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.LineApplication;
import jp.quatenex.line.barato.alarm.AlarmScheduler;
import jp.quatenex.line.barato.alarm.AlarmType;

public class SoundPollingManager extends ExpiringGate
{
    private static volatile SoundPollingManager instance;

    public static SoundPollingManager getInstance()
    {
        if (instance == null)
        {
            synchronized (SoundPollingManager.class)
            {
                if (instance == null)
                {
                    instance = new SoundPollingManager();
                }
            }
        }
        return instance;
    }

    @Override
    protected final void onSuspendExpired()
    {
        SettingsStore.getInstance().checkStale();
    }

    @Override
    protected final boolean hasPendingWork()
    {
        LineApplication context = ApplicationHolder.getApplication();
        // && binds tighter than ||, so an active call is enough on its own, even with the screen
        // off or outside the main process.
        return context.isScreenOn() && context.isMainProcess() || VoipInfo.isOnCalling();
    }

    @Override
    protected final void scheduleWakeup(long time)
    {
        AlarmScheduler.getInstance().schedule(AlarmType.POLLING_STATE_CHECKER, time);
    }

    private SoundPollingManager()
    {
    }
}
