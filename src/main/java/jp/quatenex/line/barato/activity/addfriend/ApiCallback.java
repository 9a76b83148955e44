package jp.quatenex.line.barato.activity.addfriend;

import unnamed.BuddyDetail;
import unnamed.ApiCallback3;

/**
 * Adapts ApiCallback3 to typed callbacks. A result that is not a BuddyDetail throws
 * ClassCastException.
 */
public abstract class ApiCallback implements ApiCallback3 {
   @Override
   public final void onSuccess(Object result) {
      this.onSuccess((BuddyDetail)result);
   }

   @Override
   public final void onError(Exception e) {
      this.onFailure(e);
   }

   public abstract void onFailure(Exception e);

   public abstract void onSuccess(BuddyDetail info);
}
