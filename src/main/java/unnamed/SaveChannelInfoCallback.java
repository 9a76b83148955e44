/*
 * Finishes an asynchronous channel-settings fetch. It saves the fetched ChannelInfo as a ChatInfo
 * record in the given database, then posts the info to the caller's Callback through
 * ChannelService's task handler, or posts the error.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

final class SaveChannelInfoCallback implements ResultCallback5 {
   final ChannelService service;
   final SQLiteDatabase database;
   final Callback callback;

   SaveChannelInfoCallback(ChannelService svc, SQLiteDatabase db, Callback cb) {
      this.service = svc;
      this.database = db;
      this.callback = cb;
   }

   @Override
   public final void onSuccess(Object o) {
      ChannelInfo channelInfoResient = (ChannelInfo)o;

      try {
         ChatInfo chatInfoResient = new ChatInfo();
         chatInfoResient.copyFrom(channelInfoResient);

         RecordStore.getInstance();
         // The record is stored before the result is posted, so a callback that reads the database
         // sees the new row.
         RecordStore.upsertRecord(this.database, chatInfoResient);
      } catch (Exception e) {
         ChannelService.getTaskHandler().postError(callback, e);
         return;
      } catch (Throwable e) {
         ChannelService.getTaskHandler().postResult(callback, channelInfoResient);
         throw e;
      }
      ChannelService.getTaskHandler().postResult(callback, channelInfoResient);
   }

   @Override
   public final void onError(Throwable tr) {
      ChannelService.getTaskHandler().postError(callback, tr);
   }
}
