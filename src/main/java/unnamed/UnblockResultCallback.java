/*
 * Ends the unblock flow: a fetched contact is handed to the task before its callback runs, while
 * an INVALID_MID error still runs the callback with no contact loaded.
 */
package unnamed;

final class UnblockResultCallback implements ResultCallback5 {
   final UnblockContactTask owner;

   UnblockResultCallback(UnblockContactTask owner) {
      this.owner = owner;
   }

   @Override
   public final void onSuccess(Object result) {
      Contact2 contact = (Contact2)result;
      this.owner.onContactLoaded(contact);
      this.owner.executeCallback();
   }

   @Override
   public final void onError(Throwable e) {
      // Only an INVALID_MID service error counts as done; any other error is passed to the task's
      // onError.
      if(e instanceof ServiceException && ((ServiceException)e).code == ErrorCode.INVALID_MID) {
         this.owner.executeCallback();
      } else {
         this.owner.onError(e);
      }

   }
}
