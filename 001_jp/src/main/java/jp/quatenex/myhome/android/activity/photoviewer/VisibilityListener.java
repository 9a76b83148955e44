package jp.quatenex.myhome.android.activity.photoviewer;

import jp.quatenex.myhome.android.activity.photoviewer.view.VisibilityChangeListener;

/**
 * Only a change to visible triggers a refresh. Becoming hidden does nothing.
 */
final class VisibilityListener
    implements VisibilityChangeListener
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
            controller.refreshViews();
        }
    }
}
