/*
 * Reloads the my-packages list of the ESKDialogStickerView reached through its owning
 * StickerRefreshCallback.
 */
package jp.quatenex.line.barato.activity.chathistory;

final class RefreshRunnable
    implements Runnable
{
    final StickerRefreshCallback owner;

    RefreshRunnable(StickerRefreshCallback stickerrefreshcallback)
    {
        super();
        owner = stickerrefreshcallback;
    }

    @Override
    public final void run()
    {
        owner.view.myPackagesView.refreshPackages();
    }
}
