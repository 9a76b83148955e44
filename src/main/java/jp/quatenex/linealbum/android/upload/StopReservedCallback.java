/*
 * Handles the state fetched for UploadLocalProvider.stopReserved. If no item has status 1 or 3,
 * the service is stopped at once. Otherwise a StopReservedDispatch is queued to run when the
 * service connection is ready. A result that is not an UploadState does nothing.
 */
package jp.quatenex.linealbum.android.upload;

import java.util.Iterator;

import jp.quatenex.linealbum.android.service.UploadService;

import unnamed.Logger;

final class StopReservedCallback
    implements UploadStateCallback
{

    StopReservedCallback(final UploadLocalProvider uploadlocalprovider)
    {
        provider = uploadlocalprovider;
    }

    @Override
    public final void onResult(Object obj)
    {
        if(!(obj instanceof UploadState));
        else
        {
            // set when any item is still in status 3 or 1
            int active = 0;
            for(Iterator iterator = ((UploadState)obj).getStates().iterator(); iterator.hasNext();)
            {
                final UploadState.State state = (UploadState.State)iterator.next();
                // Example: statuses [2, 0] leave active at 0 and stop the service; [2, 3] set it
                // to 1 and queue the dispatch.
                if(state.status == 3 || state.status == 1)
                    active = 1;
            }

            if(active == 0)
                UploadService.stopService(UploadLocalProvider.appContext);
            else
            {
                obj = UploadLocalProvider.logger;
                UploadLocalProvider.logger.debug("UploadLocalProvider.stopReserved()");
                provider.uploadDispatcher.runWhenConnected(new StopReservedDispatch(provider));
            }
        }
    }

    final UploadLocalProvider provider;
}
