/*
 * Client-side callback object registered with the service connection. Each event from the service
 * is repackaged into a notify task and posted to the provider's main handler, so observers run on
 * the main thread. Only onProgress passes the UploadState on. It also swaps its two int arguments,
 * so its third argument becomes the task's type.
 */
package jp.quatenex.linealbum.android.upload;

import jp.quatenex.linealbum.android.service.UploadServiceCallbackStub;

public final class UploadEventDispatcher extends UploadServiceCallbackStub
{

    public UploadEventDispatcher(final UploadLocalProvider uploadlocalprovider)
    {
        provider = uploadlocalprovider;
    }

    @Override
    public final void onProgress(final UploadState uploadstate, final int i, final int j)
    {
        provider.mainHandler.post(new ProgressNotifyTask(this, j, uploadstate, i));
    }

    @Override
    public final void onComplete(final UploadState uploadstate, final int i, final int j)
    {
        provider.mainHandler.post(new CompleteNotifyTask(this, i, j));
    }

    @Override
    public final void onError(final UploadState uploadstate, final int i, final int j, final String s)
    {
        provider.mainHandler.post(new ErrorNotifyTask(this, i, j, s));
    }

    @Override
    public final void onItemProgress(final UploadState uploadstate, final int i, final int j, final int k)
    {
        provider.mainHandler.post(new ItemNotifyTask(this, i, j, k));
    }

    final UploadLocalProvider provider;
}
