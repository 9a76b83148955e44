/*
 * Finishes a contact update: the chat cache entry for the mid is evicted, the task's current
 * setting is applied with the fetched contact, and the task's callback runs.
 */
package unnamed;

final class UpdateContactResultCallback implements ResultCallback5 {
   final String mid;
   final UpdateContactTask owner;

   UpdateContactResultCallback(UpdateContactTask owner, String mid) {
      this.owner = owner;
      this.mid = mid;
   }

   @Override
   public final void onSuccess(Object result) {
      Contact2 contact = (Contact2)result;
      // Evicted before the setting is applied, so later reads of the chat rebuild it rather than
      // use the old entry.
      ChatCache.getInstance().evict(this.mid);
      this.owner.applySettings(this.owner.setting.getValue(), contact);
      this.owner.executeCallback();
   }

   @Override
   public final void onError(Throwable e) {
      // An INVALID_MID service error still completes the flow, without applying the setting; other
      // errors go to onError.
      if(e instanceof ServiceException && ((ServiceException)e).code == ErrorCode.INVALID_MID) {
         this.owner.executeCallback();
      } else {
         this.owner.onError(e);
      }

   }
}
