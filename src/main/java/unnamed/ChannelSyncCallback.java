package unnamed;

/**
 * The async branch of ChannelService.syncNotiSettings: stores the channels and ids, then advances
 * the revision. A null response leaves it unchanged, and an error is dropped.
 */
final class ChannelSyncCallback implements ResultCallback5 {
   final ChannelService service;
   final long revision;

   ChannelSyncCallback(ChannelService service, long revision) {
      this.service = service;
      this.revision = revision;
   }

   @Override
   public final void onSuccess(Object result) {
      ChannelNotiSettings settings = (ChannelNotiSettings) result;
      if (settings != null) {
         ChannelService.saveChannelInfos(settings.channels);
         ChannelCache.getInstance().updateChannelIds(this.revision == 0L, settings.channelIds);
         ChannelCache.getInstance().setSyncRevision(settings.syncRevision);
      }
   }

   @Override
   public final void onError(Throwable error) {
   }
}
