package jp.quatenex.line.barato.activity.registration;

import unnamed.RegistrationCallback;

/**
 * The country was found from the network, so the way the user picked goes ahead.
 */
final class SimCheckSuccessCallback implements RegistrationCallback
{
    final SelectRegsiteringWayActivity activity;
    final int viewId;

    SimCheckSuccessCallback(SelectRegsiteringWayActivity activity, int viewId)
    {
        this.activity = activity;
        this.viewId = viewId;
    }

    @Override
    public final void onSuccess()
    {
        this.activity.chooseRegistrationWay(this.viewId);
    }
}
