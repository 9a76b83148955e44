/*
 * Turns every package add, update, change or removal into one reload of the view's my-packages
 * list. Each event posts the same RefreshRunnable to the view's handler, so the reload runs on
 * that handler's thread.
 */
package jp.quatenex.line.barato.activity.chathistory;

import unnamed.StickerPackageListener;

final class StickerRefreshCallback extends StickerPackageListener
{
    final ESKDialogStickerView view;
    private final Runnable refreshTask = new RefreshRunnable(this);

    StickerRefreshCallback(ESKDialogStickerView eskdialogstickerview)
    {
        super();
        view = eskdialogstickerview;
    }

    @Override
    protected final void onPackageAdded()
    {
        view.handler.post(refreshTask);
    }

    @Override
    protected final void onPackageUpdated()
    {
        view.handler.post(refreshTask);
    }

    @Override
    protected final void onPackageChanged()
    {
        view.handler.post(refreshTask);
    }

    @Override
    protected final void onPackageRemoved()
    {
        view.handler.post(refreshTask);
    }
}
