/*
 * Sets one-shot alarms through the system AlarmManager and routes each one back to its handler
 * when it fires. The singleton keeps a synchronized EnumMap with one cached PendingIntent per
 * AlarmType. schedule and cancel both get their intent from getPendingIntent, so a cancel targets
 * the same broadcast that schedule registered. When an alarm fires, LineAlarmReceiver passes the
 * intent to dispatchAlarm. That method turns the ordinal extra back into an AlarmType, calls the
 * matching manager, and then runs queued TaskManager work.
 */
package jp.quatenex.line.barato.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.LineApplication;
import jp.quatenex.line.barato.service.TaskManager;

import unnamed.AddressBookSyncTask;
import unnamed.AnalyticsLogger;
import unnamed.AutoResendManager;
import unnamed.EventCode;
import unnamed.LogEvent;
import unnamed.ScheduledFetchManager;
import unnamed.SoundPollingManager;
import unnamed.SyncManager;

public class AlarmScheduler
{
  /**
   * Volatile is needed for the double-checked locking in getInstance. Without it, another thread
   * could see a reference to an instance that is not fully constructed.
   */
  private static volatile AlarmScheduler instance;
  /**
   * Holds one PendingIntent per alarm type, so every schedule and cancel call for a type reuses
   * the same object. No shown code removes entries.
   */
  private Map pendingIntents = Collections.synchronizedMap(new EnumMap(AlarmType.class));

  private AlarmScheduler()
  {
  }

  /**
   * Lazily creates the single instance under a class lock.
   */
  public static AlarmScheduler getInstance()
  {
    // The outer check skips locking once the instance exists. The inner check stops two threads
    // that both passed the outer check from each creating an instance.
    if (instance == null)
      synchronized (AlarmScheduler.class)
      {
        if (instance == null)
          instance = new AlarmScheduler();
      }
    return instance;
  }

  /**
   * Type 0 is AlarmManager.RTC_WAKEUP, so paramLong is an absolute wall-clock time in milliseconds
   * and the alarm wakes the device. The PendingIntent is the same for every call with a given
   * type, so scheduling that type again replaces its earlier pending alarm instead of adding a
   * second one.
   */
  public final void schedule(AlarmType paramAlarmType, long paramLong)
  {
    getAlarmManager().set(0, paramLong, getPendingIntent(paramAlarmType));
  }

  public final void cancel(AlarmType paramAlarmType)
  {
    // If this type was never scheduled, this call builds and caches its intent, so the cancel has
    // a concrete target.
    PendingIntent localPendingIntent = getPendingIntent(paramAlarmType);
    try
    {
      getAlarmManager().cancel(localPendingIntent);
      return;
    }
    catch (NullPointerException localNullPointerException)
    {
      // The exception is recorded as an analytics event instead of being rethrown. The cause
      // string records which inputs were non-null. For example, a null type gives "type(false),
      // intent(false)", because getPendingIntent returns null for a null type.
      LogEvent localLogEvent = AnalyticsLogger.newApiEvent(EventCode.Api_Error_UnExpected_Exception.getCode());
      localLogEvent.addError(EventCode.Api_Param_Exception.getValue(), localNullPointerException);
      localLogEvent.addString(EventCode.Api_Param_Source_Location.getValue(), "LAM::cancelSchedule");
      localLogEvent.addString(EventCode.Net_Param_Cause.getValue(), String.format("type(%s), intent(%s)", new Object[] { Boolean.toString(paramAlarmType != null), Boolean.toString(localPendingIntent != null) }));
      localLogEvent.send();
    }
  }

  /**
   * "alarm" is the value of Context.ALARM_SERVICE. The service is looked up on every call rather
   * than stored.
   */
  private static AlarmManager getAlarmManager()
  {
    return (AlarmManager)ApplicationHolder.getApplication().getSystemService("alarm");
  }

  /**
   * Returns null for a null type. Otherwise it returns the cached intent, creating and caching it
   * on first use.
   */
  private final PendingIntent getPendingIntent(AlarmType paramAlarmType)
  {
    if (paramAlarmType == null)
      return null;
    PendingIntent localPendingIntent = (PendingIntent)this.pendingIntents.get(paramAlarmType);
    LineApplication localLineApplication = ApplicationHolder.getApplication();
    if (localPendingIntent == null)
    {
      // one cached broadcast per alarm type; the ordinal is both the extra and the request code
      Intent localIntent = new Intent(localLineApplication.getApplicationContext(), LineAlarmReceiver.class);
      localIntent.putExtra("t", paramAlarmType.ordinal());
      // Intent matching ignores extras, so the distinct request code is what keeps one type's
      // PendingIntent from matching another's. FLAG_UPDATE_CURRENT reuses any matching
      // PendingIntent the system still holds and refreshes its extras. This covers the case where
      // the in-memory cache is empty but the system still has the intent.
      localPendingIntent = PendingIntent.getBroadcast(localLineApplication, paramAlarmType.ordinal(), localIntent, PendingIntent.FLAG_UPDATE_CURRENT);
      this.pendingIntents.put(paramAlarmType, localPendingIntent);
    }
    return localPendingIntent;
  }

  /**
   * Called by LineAlarmReceiver for every received broadcast. It depends on the "t" extra that
   * getPendingIntent writes.
   */
  protected static void dispatchAlarm(Intent paramIntent)
  {
    // An intent without the "t" extra yields -1, and the method returns without running any
    // handler or task.
    int i = paramIntent.getIntExtra("t", -1);
    if (i < 0)
      return;
    try
    {
      // The lookup depends on enum order. An ordinal past the end throws, the catch below swallows
      // it, and nothing runs. Reordering AlarmType changes which handler an already-scheduled
      // alarm reaches.
      AlarmType localAlarmType = AlarmType.values()[i];
      // SYNCHRONIZE_ADDRESSBOOK has no case here. It reaches only the task step below.
      switch (localAlarmType)
      {
      case FETCH_OP_SCHEDULER:
        ScheduledFetchManager.getInstance().onFetchAlarm();
        break;
      case RECEIVE_OP_PROCESSOR:
        SyncManager.getInstance().startFetch();
        break;
      case AUTO_RESEND_TIMEOUT:
        AutoResendManager.getInstance().onResendTimeout();
        break;
      case AUTO_RESEND_NEXT_RETRY:
        AutoResendManager.getInstance().resendNext(true);
        break;
      case POLLING_STATE_CHECKER:
        SoundPollingManager.getInstance().onTimerCheck();
        break;
      case FETCH_OP_TIMEOUT_FOR_PUSH:
        ScheduledFetchManager.getInstance().onPushFetchTimeout();
        break;
      case BG_POLLING_TIMEOUT:
        ScheduledFetchManager.getInstance().onBackgroundPollingTimeout();
        break;
      default:
          break;
      }
      // After the handler runs, every type except SYNCHRONIZE_ADDRESSBOOK runs all queued tasks.
      // The address-book alarm runs only AddressBookSyncTask.
      if (localAlarmType != AlarmType.SYNCHRONIZE_ADDRESSBOOK)
        TaskManager.getInstance().runAllTasks();
      else
        TaskManager.getInstance().runTasksOf(AddressBookSyncTask.class);
    }
    catch (Exception localException)
    {
    }
  }
}
