/*
 * Checker listener that submits the waiting task's PIN, with the flag false, when checking
 * completes or an update reports success; cancellation does nothing.
 */
package jp.quatenex.line.barato.activity.registration;

import unnamed.SessionListener;

final class PinWaitListener
    implements SessionListener
{

    PinWaitListener(PinWaitForActivityTask pinwaitforactivitytask)
    {
        task = pinwaitforactivitytask;
    }

    @Override
    public final void onComplete(AccountCheckResult result)
    {
        task.activity.submitPin(task.pin, false);
    }

    @Override
    public final void onUpdate(AccountCheckResult result)
    {
        // onComplete submits whatever the result is, while an update submits only on success, so
        // both callbacks can lead to submitPin.
        if (result.isSuccess())
        {
            task.activity.submitPin(task.pin, false);
        }
    }

    @Override
    public final void onCancel()
    {
    }

    final PinWaitForActivityTask task;
}
