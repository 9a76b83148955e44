/*
 * Handles one attempt to load a contact: on success it stores the contact's resolved status in the
 * main database, and on error it asks the task to try again with a higher retry count.
 */
package unnamed;

final class UnblockRetryCallback implements ResultCallback5 {
   final UnblockContactTask owner;
   final int retryCount;
   final String mid;

   UnblockRetryCallback(UnblockContactTask owner, int retryCount, String mid) {
      this.owner = owner;
      this.retryCount = retryCount;
      this.mid = mid;
   }

   @Override
   public final void onSuccess(Object result) {
      Contact2 info = (Contact2)result;
      // A null result is ignored and no status is written.
      if(info != null) {
         ContactDao.updateStatus(DatabaseManager.getWritable(DbType.MAIN), info.mid, ContactStatusResolver.resolve(info));
      }

   }

   @Override
   public final void onError(Throwable e) {
      // Retries only below 2: starting from 0, errors at counts 0 and 1 retry, while an error at
      // count 2 ends without reporting anything.
      if(this.retryCount < 2) {
         this.owner.loadContact(this.mid, this.retryCount + 1);
      }

   }
}
