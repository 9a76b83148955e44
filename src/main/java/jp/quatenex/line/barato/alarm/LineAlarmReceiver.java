/*
 * Receives alarm broadcasts and hands each intent to AlarmScheduler.dispatchAlarm, which chooses
 * what to run.
 */
package jp.quatenex.line.barato.alarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class LineAlarmReceiver extends BroadcastReceiver
{
  public void onReceive(Context paramContext, Intent paramIntent)
  {
    AlarmScheduler.getInstance();
    AlarmScheduler.dispatchAlarm(paramIntent);
  }
}
