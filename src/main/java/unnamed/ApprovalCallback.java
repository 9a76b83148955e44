/*
 * Adapts the generic Callback to a payment-style result. A success value is cast to
 * RequestTokenResponse and passed to onPaymentResult, and each error is sent either to
 * onApprovalNeeded or to onFailure.
 */
package unnamed;

public abstract class ApprovalCallback implements Callback {
   @Override
   public final void onResult(Object value) {
      RequestTokenResponse resultObj = (RequestTokenResponse)value;
      this.onPaymentResult(resultObj);
   }

   public abstract void onPaymentResult(RequestTokenResponse result);

   public abstract void onApprovalNeeded();

   public abstract void onFailure(Exception error);

   @Override
   public final void onError(Exception error) {
      // The match is by text: an error whose toString contains the NEED_PERMISSION_APPROVAL code's
      // text counts as needing approval, and any other error counts as a failure.
      if(error.toString().contains(ChannelErrorCode.NEED_PERMISSION_APPROVAL.toString())) {
         this.onApprovalNeeded();
      } else {
         this.onFailure(error);
      }

   }
}
