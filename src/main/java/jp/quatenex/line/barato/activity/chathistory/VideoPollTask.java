/*
 * Fetches the on-air item for the overlay's current video id on the overlay's executor and posts
 * it to the overlay's handler as message 0. After a failure or a null result it reschedules itself
 * a limited number of times.
 */
package jp.quatenex.line.barato.activity.chathistory;

import android.os.Message;

import java.util.concurrent.TimeUnit;

import unnamed.BuddyOnAir;
import unnamed.ChatApiWrapper;
import unnamed.ServiceException;
import org.apache.thrift.TException;

final class VideoPollTask implements Runnable {

    final VideoOverlay owner;

    VideoPollTask(VideoOverlay container) {
        owner = container;
    }

    @Override
    public final void run() {
        BuddyOnAir item = null;
        // Stops without work once loading is cleared, the layout is gone, or no id is set.
        if (!owner.loading.get() || owner.rootLayout == null ||
            owner.currentVideoId == null) return;
        try {
            // run a polling task
            ChatApiWrapper.prepare();
            item = ChatApiWrapper.getInstance().getBuddyOnAir(
                owner.currentVideoId);
            if (item != null) {
                owner.retryCount = 0;
                owner.handler.sendMessage(Message.obtain(
                    owner.handler, 0, item));
                return;
            }
        }
        catch (ServiceException e) {
            e.printStackTrace();
        }
        catch (TException e) {
            e.printStackTrace();
        }
        catch (Exception e) {
        }

        // increase retry count for each instance
        if (owner.retryCount++ < 3 && owner.executor != null) {
            // The retry waits 60000 ms without a cached item, and otherwise the item's
            // pollInterval.
            long nextDelay = 60000L;
            // retry up to 3 times
            if (owner.currentItem != null) nextDelay = owner.currentItem.pollInterval;
            owner.scheduledTask = owner.executor.schedule(this, nextDelay,
                TimeUnit.MILLISECONDS);
        }
    }
}
