/*
 * Load callback for the link preview thumbnail that acts only when loading fails, putting a
 * fallback drawable resource into the managed drawable. The prepared, success and cancelled
 * callbacks do nothing, so the loader's own handling stands in those cases.
 */
package jp.quatenex.line.barato.activity.chathistory.list.msg;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.toybox.drawablefactory.LoadCallback;
import jp.quatenex.toybox.drawablefactory.ImageLoader;
import jp.quatenex.toybox.drawablefactory.ManagedDrawable;

final class LinkThumbnailCallback
    implements LoadCallback
{

    LinkThumbnailCallback(LinkMessageViewHolder holder)
    {
        this.holder = holder;
    }

    @Override
    public final void onLoadPrepared(ImageLoader request, ManagedDrawable drawable)
    {
    }

    @Override
    public final void onLoadSuccess(ImageLoader request, ManagedDrawable drawable, boolean fromCache)
    {
    }

    @Override
    public final void onLoadCancelled(ImageLoader request, ManagedDrawable drawable)
    {
    }

    @Override
    public final void onLoadFailed(ImageLoader request, ManagedDrawable drawable, Exception exception)
    {
        // The fallback is set on the managed drawable rather than on the view, so it replaces the
        // failed image wherever that drawable is shown.
        drawable.setDrawable(ApplicationHolder.getApplication().getResources().getDrawable(2130838262));
    }

    final LinkMessageViewHolder holder;
}
