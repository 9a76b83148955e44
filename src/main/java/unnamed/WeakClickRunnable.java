/*
 * Replays a click on a StickerViewHolder's sticker view by calling onClick with that view. The
 * holder is held weakly, and the reference is cleared after the first run, so later runs do
 * nothing.
 */
package unnamed;

final class WeakClickRunnable implements java.lang.Runnable
{
    private java.lang.ref.WeakReference stickerRef;

    WeakClickRunnable(final StickerViewHolder holder)
    {
        super();
        this.stickerRef = new java.lang.ref.WeakReference(holder);
    }

    /**
     * クリックイベントを再送する。
     */
    @Override
    public final void run()
    {
        if (this.stickerRef != null)
        {
            final StickerViewHolder holder = (StickerViewHolder) this.stickerRef.get();
            if (holder != null)
            {
                holder.onClick(holder.stickerView);
            }

            this.stickerRef.clear();
            this.stickerRef = null;
        }
    }
}
