/*
 * Forwards a successful list result to the wrapped callback after converting it with
 * PaidCallModelMapper.toContactEntries; errors are forwarded as they arrive.
 */
package unnamed;

import java.util.List;

final class ListResultCallback implements ApiCallback3 {
   final PaidCallServiceImpl owner;
   final ApiCallback3 callback;

   ListResultCallback(PaidCallServiceImpl owner, ApiCallback3 callback) {
      this.owner = owner;
      this.callback = callback;
   }

   @Override
   public final void onSuccess(Object result) {
      this.callback.onSuccess(PaidCallModelMapper.toContactEntries((List)result));
   }

   @Override
   public final void onError(Exception error) {
      this.callback.onError(error);
   }
}
