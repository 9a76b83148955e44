/*
 * After the contact update request succeeds, fetches the contact by mid and continues in
 * UpdateContactResultCallback; a failure goes to the task's onError.
 */
package unnamed;

final class UpdateContactCallback implements ResultCallback5 {
   final UpdateContactTask owner;

   UpdateContactCallback(UpdateContactTask owner) {
      this.owner = owner;
   }

   @Override
   public final void onSuccess(Object result) {
      UpdateContactTask task = this.owner;
      String mid = this.owner.contactId;
      ConnectionManager.getConnection().fetchContact(mid, new UpdateContactResultCallback(task, mid));
   }

   @Override
   public final void onError(Throwable e) {
      this.owner.onError(e);
   }
}
