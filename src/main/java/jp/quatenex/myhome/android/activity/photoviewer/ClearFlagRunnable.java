/*
 * Runnable that, when run, sets the controller's backLocked flag back to false.
 */
package jp.quatenex.myhome.android.activity.photoviewer;

final class ClearFlagRunnable implements Runnable
{
    final PhotoViewerController controller;

    ClearFlagRunnable(PhotoViewerController controller)
    {
        this.controller = controller;
    }

    @Override
    public final void run()
    {
        controller.backLocked = false;
    }
}
