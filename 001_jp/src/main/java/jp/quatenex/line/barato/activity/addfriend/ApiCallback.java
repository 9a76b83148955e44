package jp.quatenex.line.barato.activity.addfriend;

import unnamed.BuddyInfo;
import unnamed.ResultCallback;

/**
 * Adapts ResultCallback to typed callbacks. A result that is not a BuddyInfo throws
 * ClassCastException.
 */
public abstract class ApiCallback implements ResultCallback {
   @Override
   public final void onResult(Object result) {
      this.onSuccess((BuddyInfo)result);
   }

   @Override
   public final void onError(Exception e) {
      this.onFailure(e);
   }

   public abstract void onFailure(Exception e);

   public abstract void onSuccess(BuddyInfo info);
}
