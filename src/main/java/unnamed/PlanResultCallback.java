/*
 * Converts a successful coin history result into the model's purchase history page with
 * PaidCallModelMapper before passing it on; errors are forwarded unchanged.
 */
package unnamed;

final class PlanResultCallback implements ApiCallback3 {
   final PaidCallServiceImpl owner;
   final ApiCallback3 callback;

   PlanResultCallback(PaidCallServiceImpl owner, ApiCallback3 callback) {
      this.owner = owner;
      this.callback = callback;
   }

   @Override
   public final void onSuccess(Object result) {
      this.callback.onSuccess(PaidCallModelMapper.toPurchaseHistory((CoinHistoryResult)result));
   }

   @Override
   public final void onError(Exception error) {
      this.callback.onError(error);
   }
}
