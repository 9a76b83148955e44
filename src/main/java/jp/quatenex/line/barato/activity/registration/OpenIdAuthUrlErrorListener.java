package jp.quatenex.line.barato.activity.registration;

import unnamed.ErrorCallback;

final class OpenIdAuthUrlErrorListener implements ErrorCallback, RetryAction
{
    final CheckUserAgeActivity activity;
    final int requestCode;

    OpenIdAuthUrlErrorListener(CheckUserAgeActivity activity, int requestCode)
    {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public final void onError(Exception e)
    {
        this.activity.handleAgeError(e, this);
    }

    @Override
    public final void retry()
    {
        this.activity.runAgeVerification(this.requestCode);
    }
}
