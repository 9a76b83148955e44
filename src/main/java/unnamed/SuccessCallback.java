/*
 * Runs on the UI thread after a friend request call succeeds: it closes the progress dialog,
 * ignoring an IllegalArgumentException from dismiss, then runs onDone when one was given.
 */
package unnamed;

final class SuccessCallback
    implements Runnable
{

    final ShareCallback shareCallback;

    @Override
    public final void run()
    {
        try
        {
            shareCallback.progressDialog.dismiss();
        }
        catch(IllegalArgumentException illegalargumentexception) { }
        if(shareCallback.onDone != null)
        {
            shareCallback.onDone.run();
        }
    }

    SuccessCallback(ShareCallback sharecallback)
    {
        shareCallback = sharecallback;
    }
}
