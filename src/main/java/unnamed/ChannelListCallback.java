/*
 * Completes one channel-list load. The result list is stored as ChatInfo elements, or null on
 * error, which showContent turns into the retry view. The latch is then released so the waiting
 * task can post showContent.
 */
package unnamed;

import java.util.List;

final class ChannelListCallback extends ChannelListCallback2 {
    final App2AppListFragment owner;
    ChannelListCallback(App2AppListFragment instance) {
        super();
        this.owner = instance;
    }

    @Override
    public final void onListResult(List result) {
        @SuppressWarnings("unchecked")
        List<ChatInfo> chatInfoResult = (List<ChatInfo>) result;
        owner.channelList = chatInfoResult;
        owner.loadLatch.countDown();
    }

    @Override
    public final void onError(Exception ex) {
        owner.channelList = null;
        owner.loadLatch.countDown();
    }
}
