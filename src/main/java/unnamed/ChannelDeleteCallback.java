package unnamed;

import android.database.sqlite.SQLiteDatabase;

/**
 * On success, deletes the token's local record before posting the Void result. Errors are
 * forwarded as errors, and both go through the task handler.
 */
final class ChannelDeleteCallback
  implements ResultCallback5
{
  final ChannelService service;
  final String channelToken;
  final Callback callback;

  ChannelDeleteCallback(ChannelService service, String channelToken, Callback callback)
  {
    this.service = service;
    this.channelToken = channelToken;
    this.callback = callback;
  }

  @Override
  public final void onSuccess(Object paramObject)
  {
    Void localVoid = (Void)paramObject;
    SQLiteDatabase localSQLiteDatabase = DatabaseManager.getWritable(DbType.MAIN);
    RecordStore.getInstance().deleteById(localSQLiteDatabase, this.channelToken);
    ChannelService.getTaskHandler().postResult(this.callback, localVoid);
  }

  @Override
  public final void onError(Throwable paramThrowable)
  {
    ChannelService.getTaskHandler().postError(this.callback, paramThrowable);
  }
}
