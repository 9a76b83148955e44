package unnamed;

import java.util.List;

/**
 * Maps the raw list to contact entries before passing it on. Errors pass through unchanged.
 */
final class ListResultCallback implements ApiCallback3 {
   final PaidCallServiceImpl owner;
   final ApiCallback3 callback;

   ListResultCallback(PaidCallServiceImpl var1, ApiCallback3 var2) {
      this.owner = var1;
      this.callback = var2;
   }

   @Override
   public final void onSuccess(Object var1) {
      this.callback.onSuccess(PaidCallModelMapper.toContactEntries((List)var1));
   }

   @Override
   public final void onError(Exception var1) {
      this.callback.onError(var1);
   }
}
