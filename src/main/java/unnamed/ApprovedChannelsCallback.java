/*
 * Converts the approved-channel list from the channel connection into ChatInfo entries and
 * forwards them, or the error, to the caller's Callback through ChannelService's task handler.
 * Each ApprovedChannelInfo becomes one ChatInfo whose update date is the approval time.
 */
package unnamed;

import java.sql.Date;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class ApprovedChannelsCallback implements ResultCallback5 {
   final ChannelService service;
   final Callback callback;

   ApprovedChannelsCallback(ChannelService svc, Callback cb) {
      this.service = svc;
      this.callback = cb;
   }

   @Override
   public final void onSuccess(Object result) {
      List channelList = (List)result;
      List chatInfos = new ArrayList();
      Iterator iterator = channelList.iterator();

      // The source order is kept. An empty channel list posts an empty list. approvedAt is read
      // as epoch milliseconds by java.sql.Date.
      while(iterator.hasNext()) {
         ApprovedChannelInfo channel = (ApprovedChannelInfo)iterator.next();
         ChatInfo chatInfo = new ChatInfo();
         chatInfo.setName(channel.channelInfo.channelId);
         chatInfo.setChatId(channel.channelInfo.name);
         Date updatedDate = new Date(channel.approvedAt);
         chatInfo.setUpdatedDate(updatedDate);
         chatInfos.add(chatInfo);
      }

      Callback target = this.callback;
      // The list reaches the callback through the task handler's postResult, not by a direct call
      // from this method.
      ChannelService.getTaskHandler().postResult(target, chatInfos);
   }

   @Override
   public final void onError(Throwable error) {
      Callback target = this.callback;
      // Errors take the same handler route as results, so the caller's callback sees both in the
      // order they were posted.
      ChannelService.getTaskHandler().postError(target, error);
   }
}
