/*
 * Converts a chat room result into the model call history with PaidCallModelMapper.toCallHistory
 * and hands it to the wrapped callback; errors are forwarded unchanged.
 */
package unnamed;

final class SingleResultCallback implements ApiCallback3 {
   final PaidCallServiceImpl owner;
   final ApiCallback3 callback;

   SingleResultCallback(PaidCallServiceImpl owner, ApiCallback3 callback) {
      this.owner = owner;
      this.callback = callback;
   }

   @Override
   public final void onSuccess(Object result) {
      this.callback.onSuccess(PaidCallModelMapper.toCallHistory((ChatRoomInfo2)result));
   }

   @Override
   public final void onError(Exception error) {
      this.callback.onError(error);
   }
}
