package com.linecorp.linepay.activity;

import unnamed.PayContext;
import unnamed.TransferApi;

/**
 * Signs the pay user in off the main thread: loads him and the pay status when they are not known
 * yet and runs the device check; the callback hears whether pay may open.
 */
final class LoginTask implements Runnable
{
    private final PaySchemeServiceActivity activity;
    private final LoginCallback callback;

    LoginTask(PaySchemeServiceActivity activity, LoginCallback callback)
    {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void run()
    {
        PaySchemeServiceActivity.ensureUserInfo();
        if (PayContext.getInstance().getUserInfo() == null)
        {
            callback.deliver(false, null, new IllegalStateException("The pay user could not be loaded"));
            return;
        }
        try
        {
            if (PayContext.getInstance().getPayStatus() == null)
            {
                PayContext.getInstance().setPayStatus(TransferApi.getPayStatus());
            }
            activity.initSecurityCheck();
            callback.deliver(true, null, null);
        }
        catch (Exception e)
        {
            callback.deliver(false, null, e);
        }
    }
}
