/*
 * Adapts Callback to a ChannelInfo2 token result. Errors are split into onApprovalNeeded or a
 * detail-free onFailure.
 */
package unnamed;

public abstract class TokenCallback implements Callback {
   @Override
   public final void onResult(Object value) {
      ChannelInfo2 resultObj = (ChannelInfo2)value;
      this.onSuccess(resultObj);
   }

   public abstract void onSuccess(ChannelInfo2 info);

   public abstract void onFailure();

   public abstract void onApprovalNeeded();

   @Override
   public final void onError(Exception error) {
      // The same text match as in ApprovalCallback, but the exception itself is not passed to
      // onFailure.
      if(error.toString().contains(ChannelErrorCode.NEED_PERMISSION_APPROVAL.toString())) {
         this.onApprovalNeeded();
      } else {
         this.onFailure();
      }

   }
}
