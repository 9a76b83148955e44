package unnamed;

import java.sql.Date;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Turns approved channels into ChatInfo records and delivers the list through the task handler.
 */
final class ApprovedChannelsCallback implements ResultCallback5 {
   final ChannelService service;
   final Callback callback;

   ApprovedChannelsCallback(ChannelService svc, Callback cb) {
      this.service = svc;
      this.callback = cb;
   }

   @Override
   public final void onSuccess(Object result) {
      ApprovedChannelList channelList = (ApprovedChannelList)result;
      List chatInfos = new ArrayList();
      Iterator iterator = channelList.channels.iterator();

      // The source order is kept. An empty channel list posts an empty list. updatedTime is read
      // as epoch milliseconds by java.sql.Date.
      while(iterator.hasNext()) {
         ApprovedChannel channel = (ApprovedChannel)iterator.next();
         ChatInfo chatInfo = new ChatInfo();
         chatInfo.setName(channel.name);
         Date updatedDate = new Date(channel.updatedTime);
         chatInfo.setUpdatedDate(updatedDate);
         chatInfos.add(chatInfo);
      }

      Callback target = this.callback;
      ChannelService.getTaskHandler().postResult(target, chatInfos);
   }

   @Override
   public final void onError(Throwable error) {
      Callback target = this.callback;
      ChannelService.getTaskHandler().postError(target, error);
   }
}
