package jp.quatenex.line.barato.activity.chathistory.list.msg;

import jp.quatenex.toybox.drawablefactory.ImageHolder;
import jp.quatenex.toybox.drawablefactory.ImageLoadListener;
import jp.quatenex.toybox.drawablefactory.ImageLoadTask;

/**
 * Only failed loads are handled. They get the same default thumbnail that bind uses when no
 * preview request can be built; the other callbacks do nothing.
 */
final class FallbackImageListener
    implements ImageLoadListener
{
    final LinkMessageViewHolder2 owner;

    @Override
    public final void onLoadStarted(ImageLoadTask task, ImageHolder holder)
    {
    }

    @Override
    public final void onLoadCompleted(ImageLoadTask task, ImageHolder holder, boolean flag)
    {
    }

    @Override
    public final void onLoadFailed(ImageLoadTask task, ImageHolder holder, Exception exception)
    {
        // show the default thumbnail when the image cannot be loaded
        holder.setDrawable(jp.quatenex.line.barato.ApplicationHolder.getContext().getResources().getDrawable(0x7f0202f6));
    }

    @Override
    public final void onLoadCancelled(ImageLoadTask task, ImageHolder holder)
    {
    }

    FallbackImageListener(LinkMessageViewHolder2 linkmessageviewholder2)
    {
        owner = linkmessageviewholder2;
    }
}
