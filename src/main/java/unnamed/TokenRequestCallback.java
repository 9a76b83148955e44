package unnamed;

/**
 * Forwards the RequestTokenResponse or error to the callback through ChannelService's task handler rather
 * than calling it directly.
 */
final class TokenRequestCallback implements ResultCallback5 {
   final ChannelService service;
   final Callback callback;

   TokenRequestCallback(ChannelService service, Callback callback) {
      this.service = service;
      this.callback = callback;
   }

   @Override
   public final void onSuccess(Object result) {
      RequestTokenResponse paymentResult = (RequestTokenResponse)result;
      Callback target = this.callback;
      ChannelService.getTaskHandler().postResult(target, paymentResult);
   }

   @Override
   public final void onError(Throwable error) {
      Callback target = this.callback;
      ChannelService.getTaskHandler().postError(target, error);
   }
}
