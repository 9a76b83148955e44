package unnamed;

/**
 * Converts the service redemption into the model RedeemResult, copying code and amount.
 */
final class ProfileResultCallback implements ApiCallback3 {
   final PaidCallServiceImpl owner;
   final ApiCallback3 callback;

   ProfileResultCallback(PaidCallServiceImpl var1, ApiCallback3 var2) {
      this.owner = var1;
      this.callback = var2;
   }

   @Override
   public final void onSuccess(Object var1) {
      ApiCallback3 var2 = this.callback;
      VoucherRedemption var3 = (VoucherRedemption)var1;
      jp.quatenex.line.barato.paidcall.model.RedeemResult var4;
      // A null redemption reaches the callback as a null result, not as an error.
      if(var3 != null) {
         var4 = new jp.quatenex.line.barato.paidcall.model.RedeemResult(var3.code, var3.amount);
      } else {
         var4 = null;
      }

      var2.onSuccess(var4);
   }

   @Override
   public final void onError(Exception var1) {
      this.callback.onError(var1);
   }
}
