/*
 * Keeps a suspension deadline that suspend moves forward and onTimerCheck clears once it has
 * passed. Subclasses supply the wakeup timer, the pending-work check and the expiry callback;
 * suspend asks for a wakeup at the new deadline, and onTimerCheck calls onSuspendExpired when the
 * deadline is gone and nothing else keeps the gate suspended.
 */
package unnamed;

/**
 * A window of five minutes from the last suspend. Also counts as suspended while long polling is
 * active or work is pending.
 */
public abstract class ExpiringGate {
    // -1 marks a suspension that has already expired or was cancelled
    private long suspendUntil;

    protected ExpiringGate() {
    }

    protected abstract void scheduleWakeup(long timestamp);

    protected abstract boolean hasPendingWork();

    protected abstract void onSuspendExpired();

    protected final boolean isSuspended() {
        return LongPollingSettings.isActive() || hasPendingWork() || this.suspendUntil > System.currentTimeMillis();
    }

    protected final void suspend() {
        boolean shouldSchedule = false;
        long timeout = System.currentTimeMillis() + 300000;
        synchronized (this) {
            // Only a later deadline is stored, and a wakeup is requested only then; scheduleWakeup
            // runs outside the lock.
            if (timeout > this.suspendUntil) {
                this.suspendUntil = timeout;
                shouldSchedule = true;
            }
        }
        if (shouldSchedule) {
            scheduleWakeup(timeout);
        }
    }

    public final void onTimerCheck() {
        boolean alreadyExpired = true;
        // A deadline of 0 (never suspended) or -1 (expired or cancelled) skips everything, so the
        // callback fires at most once per suspension: the first check after the deadline sets -1
        // and later checks stop here.
        if (this.suspendUntil > 0) {
            synchronized (this) {
                boolean wasExpired;
                // True only if cancel ran between the unlocked check above and taking the lock.
                if (this.suspendUntil < 0) {
                    wasExpired = true;
                } else {
                    wasExpired = false;
                }
                if (this.suspendUntil < System.currentTimeMillis()) {
                    this.suspendUntil = -1;
                }
                alreadyExpired = wasExpired;
            }
            if (!alreadyExpired && !isSuspended()) {
                onSuspendExpired();
            }
        }
    }

    public final void cancel() {
        synchronized (this) {
            this.suspendUntil = -1;
        }
    }
}
