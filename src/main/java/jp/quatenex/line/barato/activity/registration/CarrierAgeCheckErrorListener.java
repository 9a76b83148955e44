package jp.quatenex.line.barato.activity.registration;

import unnamed.ErrorCallback;

final class CarrierAgeCheckErrorListener implements ErrorCallback, RetryAction
{
    final CheckUserAgeActivity activity;

    CarrierAgeCheckErrorListener(CheckUserAgeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onError(Exception e)
    {
        this.activity.handleAgeError(e, this);
    }

    @Override
    public final void retry()
    {
        this.activity.submitAgeVerification();
    }
}
