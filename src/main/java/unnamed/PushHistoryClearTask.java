/*
 * Runnable that deletes every row from the push history table and then clears shown push
 * notifications.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

final class PushHistoryClearTask
  implements Runnable
{
  final PushHistoryManager manager;

  PushHistoryClearTask(PushHistoryManager pushHistoryManager)
  {
    this.manager = pushHistoryManager;
  }

  public final void run()
  {
    SQLiteDatabase localSQLiteDatabase = DatabaseManager.getWritable(DbType.PUSH_HISTORY);
    try
    {
      PushHistoryTable.pushHistoryTable.delete(localSQLiteDatabase).execute();
    }
    catch (Exception localException)
    {
      // A database failure is logged as a warning and notifications are still cleared.
      NeloReporter.logWarning(localException, "PushHistoryDao", "SQLite exception!", "PushHistoryDao.clearUnreadMessage()");
    }
    PushNotificationManager.clearNotifications();
  }
}
