/*
 * Turns a voucher redemption into the model RedeemResult by copying its code and amount, then
 * forwards it to the wrapped callback; errors pass through.
 */
package unnamed;

final class ProfileResultCallback implements ApiCallback3 {
   final PaidCallServiceImpl owner;
   final ApiCallback3 callback;

   ProfileResultCallback(PaidCallServiceImpl owner, ApiCallback3 callback) {
      this.owner = owner;
      this.callback = callback;
   }

   @Override
   public final void onSuccess(Object result) {
      ApiCallback3 callback = this.callback;
      VoucherRedemption redemption = (VoucherRedemption)result;
      jp.quatenex.line.barato.paidcall.model.RedeemResult redeemResult;
      // A null redemption is forwarded as null rather than as an empty result.
      if(redemption != null) {
         redeemResult = new jp.quatenex.line.barato.paidcall.model.RedeemResult(redemption.code, redemption.amount);
      } else {
         redeemResult = null;
      }

      callback.onSuccess(redeemResult);
   }

   @Override
   public final void onError(Exception error) {
      this.callback.onError(error);
   }
}
