/*
 * UploadService registers this receiver for connectivity changes in onCreate and removes it in
 * onDestroy. When the context reports a connection, it asks the service to retry(0, false); a lost
 * connection triggers nothing.
 */
package jp.quatenex.linealbum.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.HttpUtils;
import unnamed.Logger;

final class NetworkConnectivityReceiver extends BroadcastReceiver
{

    NetworkConnectivityReceiver(final UploadService uploadservice)
    {
        super();
        service = uploadservice;
    }

    @Override
    public final void onReceive(final Context context, final Intent intent)
    {
        Logger logger2 = UploadService.LOG;
        logger2.debug("nUploadService$NetworkConnectivityReceiver.onReceive");
        if(HttpUtils.isConnected(context))
            service.retry(0, false);
    }

    final UploadService service;
}
