/*
 * Receiver the scheduler holds as screenOffReceiver; on each broadcast it resets the shared retry
 * count and, only when it is the one that flips the foreground flag from true to false, starts a
 * five-minute suspension and reschedules.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class FetchBroadcastReceiver extends BroadcastReceiver {
    final FetchOperationScheduler owner;

    FetchBroadcastReceiver(FetchOperationScheduler fetchOperationScheduler) {
        this.owner = fetchOperationScheduler;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (!this.owner.isAvailable()) {
            AnalyticsLogger.newEvent(EventCode.Net_FetchOp_Not_Available.getCode()).addString(EventCode.Api_Param_Source_Location.getCode(), "AFOS::onReceive").send();
            return;
        }
        this.owner.state.retryCount = 0;
        if (this.owner.foreground.compareAndSet(true, false)) {
            // Because the suspension starts first, scheduleNextFetch finds the gate suspended and
            // fetches at once with long polling.
            this.owner.manager.policy.suspend();
            this.owner.scheduleNextFetch();
        }
    }
}
