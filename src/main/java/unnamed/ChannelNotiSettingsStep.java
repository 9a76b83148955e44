package unnamed;

/**
 * Second step of GET_CHANNEL_NOTI_SETTINGS: ignores the update result, then fetches notification
 * settings.
 */
final class ChannelNotiSettingsStep implements Callback {
   final ChannelOperation operation;
   final Callback callback;

   ChannelNotiSettingsStep(ChannelOperation op, Callback cb) {
      this.operation = op;
      this.callback = cb;
   }

   @Override
   public final void onError(Exception error) {
      if (this.callback != null) {
         this.callback.onError(error);
      }
   }

   @Override
   public final void onResult(Object result) {
      try {
         ChannelService svc = ChannelService.getInstance();
         Callback target = this.callback;
         // With no callback, the settings are fetched on this thread and discarded.
         if (target == null) {
            ConnectionManager.getChannelConnection().listItems();
         } else {
            ChannelListResultCallback listCallback = new ChannelListResultCallback(svc, target);
            ConnectionManager.getChannelConnection().refreshLocale(listCallback);
         }
      } catch (Exception e) {
         // Errors from starting the fetch go to the same callback, when there is one.
         if (this.callback != null) {
            this.callback.onError(e);
         }
      }

   }
}
