package unnamed;

import java.util.List;

/**
 * Posts a channel list result, or the error, to the callback on the main handler.
 */
final class ChannelListResultCallback implements ResultCallback5 {
   final ChannelService service;
   final Callback callback;

   ChannelListResultCallback(ChannelService service, Callback callback) {
      this.service = service;
      this.callback = callback;
   }

   @Override
   public final void onSuccess(Object result) {
      ChannelService.getTaskHandler().postResult(this.callback, (List) result);
   }

   @Override
   public final void onError(Throwable error) {
      ChannelService.getTaskHandler().postError(this.callback, error);
   }
}
