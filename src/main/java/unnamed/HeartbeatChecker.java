/*
 * Keeps a wake-up alarm armed whose broadcast is caught by a receiver registered here, which then
 * runs a ping task on the network executor. start registers the receiver and arms the alarm, and
 * stop cancels the alarm and unregisters the receiver. The foreground and background callbacks
 * each cycle through stop and then start. Two atomic flags record whether the receiver is
 * registered and whether an alarm is set, so scheduleIfIdle arms an alarm only when none is
 * pending.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.SystemClock;

import java.util.concurrent.atomic.AtomicBoolean;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.common.CommonManager;

public final class HeartbeatChecker
{

    private static final IntentFilter pingFilter;
    /**
     * True after a successful registerReceiver and until the matching unregister; stop checks it
     * so it does not unregister twice.
     */
    AtomicBoolean receiverRegistered;
    /**
     * True while an alarm is taken to be set. scheduleIfIdle arms an alarm only when it can flip
     * this from false to true.
     */
    AtomicBoolean alarmScheduled;
    private final BroadcastReceiver pingReceiver;
    private final PendingIntent pingIntent;
    final BaseConnection connection;

    HeartbeatChecker(BaseConnection spdyconnection)
    {
        receiverRegistered = new AtomicBoolean(false);
        alarmScheduled = new AtomicBoolean(false);
        pingReceiver = new PingReceiver(this);
        // The action string equals pingFilter's, so the alarm's broadcast reaches pingReceiver.
        pingIntent = PendingIntent.getBroadcast(ApplicationHolder.getApplication(), 0, new Intent("jp.quatenex.line.barato.legy.SpdyHeartbeatChecker.receivePing"), 0);
        connection = spdyconnection;
        CommonManager.getInstance().addForegroundCallback(new RestartHeartbeatTask(this));
        CommonManager.getInstance().addBackgroundCallback(new ResetHeartbeatTask(this));
    }

    public final void start()
    {
        Application app = ApplicationHolder.getApplication();
        AlarmManager alarmmanager = (AlarmManager)ApplicationHolder.getApplication().getSystemService("alarm");
        try
        {
            // Any exception from registering is swallowed and leaves receiverRegistered unchanged.
            app.registerReceiver(pingReceiver, pingFilter);
            receiverRegistered.set(true);
        }
        catch(Exception exception) { }
        // The alarm fires after the interval plus 30 s; a 60000 ms interval fires 90 s from now.
        alarmmanager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, ConfigHolder.getInstance().getHeartbeatIntervalMillis() + 30000L + SystemClock.elapsedRealtime(), pingIntent);
        alarmScheduled.set(true);
    }

    public final void stop()
    {
        Application app = ApplicationHolder.getApplication();
        ((AlarmManager)ApplicationHolder.getApplication().getSystemService("alarm")).cancel(pingIntent);
        alarmScheduled.set(false);
        try
        {
            // compareAndSet(true, true) acts as a read here: it unregisters only when the flag is
            // true, and clears the flag only after unregisterReceiver returns.
            if(receiverRegistered.compareAndSet(true, true))
            {
                app.unregisterReceiver(pingReceiver);
                receiverRegistered.set(false);
            }
        }
        catch(Exception exception) { }
    }

    public final void scheduleIfIdle()
    {
        long l = 30000L + ConfigHolder.getInstance().getHeartbeatIntervalMillis();
        if(alarmScheduled.compareAndSet(false, true))
        {
            AlarmManager alarmmanager = (AlarmManager)ApplicationHolder.getApplication().getSystemService("alarm");
            alarmmanager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, l + SystemClock.elapsedRealtime(), pingIntent);
        }
    }

    public final void rescheduleAlarm()
    {
        long l = 30000L + ConfigHolder.getInstance().getHeartbeatIntervalMillis();
        AlarmManager alarmmanager = (AlarmManager)ApplicationHolder.getApplication().getSystemService("alarm");
        // Cancelling first replaces any pending alarm, so the ping fires the interval plus 30 s
        // after this call.
        alarmmanager.cancel(pingIntent);
        alarmScheduled.set(false);
        // Type 2 is AlarmManager.ELAPSED_REALTIME_WAKEUP, the same alarm type used in start and
        // scheduleIfIdle.
        alarmmanager.set(2, l + SystemClock.elapsedRealtime(), pingIntent);
        alarmScheduled.set(true);
    }

    static 
    {
        pingFilter = new IntentFilter("jp.quatenex.line.barato.legy.SpdyHeartbeatChecker.receivePing");
    }
}
