/*
 * Image-load callback for link message thumbnails: when a load fails, it replaces the holder's
 * drawable with a fixed app resource. LinkMessageViewHolder2 shows the same resource when it has
 * no thumbnail request.
 */
package jp.quatenex.line.barato.activity.chathistory.list.msg;

import jp.quatenex.toybox.drawablefactory.ImageLoader;
import jp.quatenex.toybox.drawablefactory.LoadCallback;
import jp.quatenex.toybox.drawablefactory.ManagedDrawable;

final class FallbackImageListener
    implements LoadCallback
{
    final LinkMessageViewHolder2 owner;

    @Override
    public final void onLoadPrepared(ImageLoader task, ManagedDrawable holder)
    {
    }

    @Override
    public final void onLoadSuccess(ImageLoader task, ManagedDrawable holder, boolean flag)
    {
    }

    /**
     * The prepared, success and cancel callbacks do nothing, so only a failed load changes what
     * the holder shows.
     */
    @Override
    public final void onLoadFailed(ImageLoader task, ManagedDrawable holder, Exception exception)
    {
        // show the default thumbnail when the image cannot be loaded
        holder.setDrawable(jp.quatenex.line.barato.ApplicationHolder.getContext().getResources().getDrawable(0x7f0202f6));
    }

    @Override
    public final void onLoadCancelled(ImageLoader task, ManagedDrawable holder)
    {
    }

    FallbackImageListener(LinkMessageViewHolder2 linkmessageviewholder2)
    {
        owner = linkmessageviewholder2;
    }
}
