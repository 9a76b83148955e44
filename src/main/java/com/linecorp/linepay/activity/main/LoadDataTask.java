package com.linecorp.linepay.activity.main;

import unnamed.PayContext;
import unnamed.PayUserInfo;
import unnamed.PaymentLimit;
import unnamed.TransferApi;

/**
 * Loads what the main screen shows (the server's settings, the pay user and his balance) off the
 * main thread, then shows it in the balance mode, or the error view when it could not be loaded.
 */
final class LoadDataTask implements Runnable
{
    private final LinePayMainActivity activity;

    LoadDataTask(LinePayMainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        Exception error = null;
        PayContext.Settings settings = null;
        PayUserInfo userInfo = null;
        PaymentLimit limit = null;
        try
        {
            settings = TransferApi.getSettings();
            userInfo = TransferApi.getUserInfo();
            limit = TransferApi.getPaymentLimit();
        }
        catch (Exception e)
        {
            error = e;
        }
        final Exception failure = error;
        final PayContext.Settings loadedSettings = settings;
        final PayUserInfo loadedUser = userInfo;
        final PaymentLimit loadedLimit = limit;
        activity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                if (activity.isFinishing())
                {
                    return;
                }
                if (failure != null)
                {
                    activity.showErrorView(failure);
                    return;
                }
                PayContext.getInstance().setSettingInfo(loadedSettings);
                PayContext.getInstance().setUserInfo(loadedUser);
                activity.userInfo = loadedUser;
                activity.rateInfo = loadedLimit;
                activity.mode = MainMode.MODE_BALANCE;
                activity.applyMode(activity.mode);
                LinePayMainActivity.updateBalanceArea(activity);
                activity.showContent();
            }
        });
    }
}
