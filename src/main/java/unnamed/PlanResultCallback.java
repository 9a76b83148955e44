package unnamed;

/**
 * Maps a CoinHistoryResult to a purchase-history page before forwarding it. Errors pass through.
 */
final class PlanResultCallback implements ApiCallback3 {
   final PaidCallServiceImpl owner;
   final ApiCallback3 callback;

   PlanResultCallback(PaidCallServiceImpl var1, ApiCallback3 var2) {
      this.owner = var1;
      this.callback = var2;
   }

   @Override
   public final void onSuccess(Object var1) {
      this.callback.onSuccess(PaidCallModelMapper.toPurchaseHistory((CoinHistoryResult)var1));
   }

   @Override
   public final void onError(Exception var1) {
      this.callback.onError(var1);
   }
}
