/*
 * Main-thread task posted by StickerMessageViewHolder.onCompletion when a package load with a
 * positive version finishes. If the holder has a row listener, it passes that listener the package
 * id.
 */
package jp.quatenex.line.barato.activity.chathistory.list.msg;

import unnamed.StickerResult;

final class StickerUpdateRunnable
    implements Runnable
{

    StickerUpdateRunnable(StickerMessageViewHolder owner, StickerResult result)
    {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public final void run()
    {
        if (owner.chatListener != null)
        {
            owner.chatListener.onVoiceStopped(false, result.stickerPackage.packageId);
        }
    }

    final StickerResult result;
    final StickerMessageViewHolder owner;
}
