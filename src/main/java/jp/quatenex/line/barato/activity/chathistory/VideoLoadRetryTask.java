/*
 * Polls the chat API for the current video's on-air data while the overlay is loading. A non-null
 * result resets the retry count and is sent to the overlay's handler as message 0, with the result
 * as its object. A null result or a caught exception reschedules the task on the executor after
 * the item's poll interval, or 60 s without an item.
 */
package jp.quatenex.line.barato.activity.chathistory;

import android.os.Message;
import java.util.concurrent.TimeUnit;
import unnamed.NetworkChecker;
import unnamed.ChatApiWrapper;
import unnamed.BuddyOnAir;
import unnamed.ServiceException;
import unnamed.ConnectionException;



/**
 * 비디오 로딩 재시도 태스크
 * */
final class VideoLoadRetryTask implements Runnable {
    final VideoOverlay owner;

    VideoLoadRetryTask(VideoOverlay owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Once loading is off, rootLayout is gone or no video id is set, the task ends without
        // scheduling itself again.
        if (owner.loading.get() && owner.rootLayout != null && owner.currentVideoId != null) {
            try {
                NetworkChecker.check();
                BuddyOnAir result = ChatApiWrapper.getInstance().getBuddyOnAir(owner.currentVideoId);
                if (result != null) {
                    owner.retryCount = 0;
                    owner.handler.sendMessage(Message.obtain(owner.handler, 0, result));
                    return;
                }
            } catch (ServiceException se) {
                se.printStackTrace();
            } catch (ConnectionException ce) {
                ce.printStackTrace();
            } catch (Exception e) {
                // do nothing
            }
            // The post-increment compares before counting: starting from 0, failures at counts 0,
            // 1 and 2 reschedule, so at most three retries follow the first attempt.
            if (owner.retryCount++ < 3 && owner.executor != null) {
                owner.scheduledTask = owner.executor.schedule(this, owner.currentItem != null ? owner.currentItem.pollInterval : 60000L, TimeUnit.MILLISECONDS);
            }
        }
    }
}
