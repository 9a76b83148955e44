/*
 * Load callback that starts playback on a StickerView once an animated sticker's image has loaded.
 * It holds the view weakly so a pending load does not keep the view alive. Success, cancel and
 * failure all clear the view reference and the sticker info, so the callback acts at most once.
 */
package unnamed;

import jp.quatenex.line.barato.common.access.StickerInfo;
import jp.quatenex.line.barato.common.access.StickerType;
import jp.quatenex.line.barato.customview.StickerView;
import jp.quatenex.toybox.drawablefactory.DrawableAnimationListener;

final class StickerImageCallback implements jp.quatenex.toybox.drawablefactory.LoadCallback
{
    private java.lang.ref.WeakReference viewRef;
    private StickerInfo info;

    StickerImageCallback(final StickerView view, final StickerInfo info)
    {
        super();
        this.viewRef = new java.lang.ref.WeakReference(view);
        this.info = info;
    }

    @Override
    public final void onLoadPrepared(final jp.quatenex.toybox.drawablefactory.ImageLoader request, final jp.quatenex.toybox.drawablefactory.ManagedDrawable holder)
    {
    }

    @Override
    public final void onLoadSuccess(final jp.quatenex.toybox.drawablefactory.ImageLoader request, final jp.quatenex.toybox.drawablefactory.ManagedDrawable holder, final boolean b)
    {
        // The view may have been collected by the time loading ends; nothing is played then.
        final StickerView view = (this.viewRef == null) ? null : (StickerView) this.viewRef.get();
        if (view != null && this.info != null)
        {
            // The sticker id is passed as a decimal string, so id 1234 becomes "1234".
            final String id = Long.toString(this.info.getStickerId());
            final StickerType type = this.info.getType();

            switch (type)
            {
                // Only the two animation types start playback, both with no animation listener;
                // other types are left as loaded.
                case ANIMATION_TYPE:
                {
                    view.play(id, null);
                    break;
                }

                case ANIMATION_SOUND_TYPE:
                {
                    view.play(id, (DrawableAnimationListener) null);
                    break;
                }

                default:
                {
                    break;
                }
            }
        }

        // Cleared after the switch so that any later call finds no view and does nothing.
        if (this.viewRef != null)
        {
            this.viewRef.clear();
            this.viewRef = null;
        }

        this.info = null;
    }

    @Override
    public final void onLoadCancelled(final jp.quatenex.toybox.drawablefactory.ImageLoader request, final jp.quatenex.toybox.drawablefactory.ManagedDrawable holder)
    {
        // Cancel and failure only drop the references; nothing is played.
        if (this.viewRef != null)
        {
            this.viewRef.clear();
            this.viewRef = null;
        }

        this.info = null;
    }

    @Override
    public final void onLoadFailed(final jp.quatenex.toybox.drawablefactory.ImageLoader request, final jp.quatenex.toybox.drawablefactory.ManagedDrawable holder, final java.lang.Exception e)
    {
        if (this.viewRef != null)
        {
            this.viewRef.clear();
            this.viewRef = null;
        }

        this.info = null;
    }
}
