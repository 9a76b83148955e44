/*
 * Completes applyPushSetting for the watch stub. On success it sends the watch service an ON_EVENT
 * intent. On error it stores 1. Both paths count down the latch the binder thread waits on, and
 * result[0] is the value applyPushSetting returns.
 */
package jp.quatenex.line.barato.access.remote;

import android.content.Intent;
import android.os.Handler;

import java.util.concurrent.CountDownLatch;

import unnamed.ReceiveOperation;
import unnamed.WeakHandlerCallback;

final class NotificationCallbackForWatch extends WeakHandlerCallback
{
    final LineAccessStubForWatch owner;

    final boolean enabled;

    final CountDownLatch latch;

    final int[] result;

    NotificationCallbackForWatch(LineAccessStubForWatch owner, Handler handler, boolean enabled, CountDownLatch latch, int[] result)
    {
        super(handler);
        this.owner = owner;
        this.enabled = enabled;
        this.latch = latch;
        this.result = result;
    }

    @Override
    public final void onSuccess(ReceiveOperation object)
    {
        LineAccessServiceForWatch service = this.owner.service;
        // The event type follows the requested setting: enabled true gives 5, false gives 6.
        int event = enabled ? 5 : 6;
        // The intent targets LineAccessServiceForWatch by class, built from the stub's context,
        // and carries the event type as KEY_EVENT_TYPE.
        service.dispatchEvent(new Intent(this.owner.context, LineAccessServiceForWatch.class).setAction("jp.quatenex.line.barato.access.remote.action.ON_EVENT").putExtra("KEY_EVENT_TYPE", event));
        this.latch.countDown();
        this.result[0] = 0;
    }

    @Override
    public final void onError(Throwable throwable)
    {
        // the result must be stored before the waiting thread is released
        this.result[0] = 1;
        this.latch.countDown();
    }
}
