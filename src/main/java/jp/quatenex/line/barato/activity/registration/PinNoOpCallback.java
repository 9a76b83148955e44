/*
 * Success callback for the PIN screen that does nothing; the stored activity is never read.
 */
package jp.quatenex.line.barato.activity.registration;

import unnamed.RegistrationCallback;

final class PinNoOpCallback
    implements RegistrationCallback
{
    final InputPinActivity activity;

    PinNoOpCallback(InputPinActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onSuccess()
    {
    }
}
