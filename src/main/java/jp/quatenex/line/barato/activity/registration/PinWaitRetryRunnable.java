/*
 * Submits the waiting task's PIN with the flag false; it is handed to runOnUiThread when the
 * checker had already checked the activity.
 */
package jp.quatenex.line.barato.activity.registration;

final class PinWaitRetryRunnable
    implements Runnable
{

    PinWaitRetryRunnable(PinWaitForActivityTask pinwaitforactivitytask)
    {
        task = pinwaitforactivitytask;
    }

    @Override
    public final void run()
    {
        task.activity.submitPin(task.pin, false);
    }

    final PinWaitForActivityTask task;
}
