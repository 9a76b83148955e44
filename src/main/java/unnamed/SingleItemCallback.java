package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a single ChannelSetting in a one-element list for list-based callbacks. A null
 * entry still yields one element.
 */
final class SingleItemCallback implements ResultCallback5 {
   final ChannelService service;
   final Callback callback;

   SingleItemCallback(ChannelService svc, Callback cb) {
      this.service = svc;
      this.callback = cb;
   }

   @Override
   public final void onSuccess(Object result) {
      ChannelSetting entry = (ChannelSetting)result;
      List items = new ArrayList();
      items.add(entry);
      Callback target = this.callback;
      ChannelService.getTaskHandler().postResult(target, items);
   }

   @Override
   public final void onError(Throwable error) {
      Callback target = this.callback;
      ChannelService.getTaskHandler().postError(target, error);
   }
}
