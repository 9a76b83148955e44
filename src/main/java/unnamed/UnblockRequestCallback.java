/*
 * After the unblock request succeeds, fetches the contact again by its mid and passes the result
 * to UnblockResultCallback; a failed request goes to the task's onError.
 */
package unnamed;

final class UnblockRequestCallback implements ResultCallback5 {
   final UnblockContactTask owner;

   UnblockRequestCallback(UnblockContactTask owner) {
      this.owner = owner;
   }

   @Override
   public final void onSuccess(Object result) {
      UnblockContactTask task = this.owner;
      String mid = this.owner.contactId;
      ConnectionManager.getConnection().fetchContact(mid, new UnblockResultCallback(task));
   }

   @Override
   public final void onError(Throwable e) {
      this.owner.onError(e);
   }
}
