package jp.quatenex.line.barato.activity.registration;

import unnamed.SuccessCallback;

/**
 * Success callback with an empty body.
 */
final class PinNoOpCallback
    implements SuccessCallback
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
