/*
 * UploadService.onDestroy runs this on a pool thread. It sleeps 1.5 seconds there, then calls
 * ServiceManager.stop for UPLOAD.
 */
package jp.quatenex.linealbum.android.service;

import android.os.SystemClock;

import unnamed.ServiceManager;

final class DelayedServiceStop
    implements Runnable
{

    DelayedServiceStop(final UploadService uploadservice)
    {
        service = uploadservice;
    }

    @Override
    public final void run()
    {
        SystemClock.sleep(1500L);
        ServiceManager.stop(ServiceManager.UPLOAD);
    }

    final UploadService service;
}
