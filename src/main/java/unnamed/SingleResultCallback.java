package unnamed;

/**
 * Maps a single ChatRoomInfo2 result to a call-history page before forwarding it. Errors pass
 * through.
 */
final class SingleResultCallback implements ApiCallback3 {
   final PaidCallServiceImpl owner;
   final ApiCallback3 callback;

   SingleResultCallback(PaidCallServiceImpl var1, ApiCallback3 var2) {
      this.owner = var1;
      this.callback = var2;
   }

   @Override
   public final void onSuccess(Object var1) {
      this.callback.onSuccess(PaidCallModelMapper.toCallHistory((ChatRoomInfo2)var1));
   }

   @Override
   public final void onError(Exception var1) {
      this.callback.onError(var1);
   }
}
