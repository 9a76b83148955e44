/*
 * Listener that refreshes the activity's views each time it is told the view became visible;
 * becoming hidden is ignored.
 */
package jp.quatenex.myhome.android.activity.photoviewer;

final class VisibilityListener
    implements jp.quatenex.myhome.android.activity.photoviewer.view.VisibilityListener
{
    final PhotoViewerController controller;

    VisibilityListener(PhotoViewerController controller)
    {
        this.controller = controller;
    }

    @Override
    public final void onVisibilityChanged(boolean visible)
    {
        if (visible)
        {
            controller.activity.refreshViews();
        }
    }
}
