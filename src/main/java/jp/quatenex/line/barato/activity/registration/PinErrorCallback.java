/*
 * Error callback that hands every exception unchanged to the PIN screen's handleVerificationError,
 * with no filtering by type or code.
 */
package jp.quatenex.line.barato.activity.registration;

import unnamed.ErrorCallback;

final class PinErrorCallback implements ErrorCallback
{
    final InputPinActivity activity;

    PinErrorCallback(InputPinActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onError(Exception e)
    {
        this.activity.handleVerificationError(e);
    }
}
