/*
 * Per-bind listener for a sticker image load, created by StickerMessageViewHolder.bind with the
 * row's message id and the list's scrolling state. It removes the tap listener while loading and
 * restores the holder's click listener on success. After a successful load it asks for a reload
 * when the view is shorter than the scaled sticker, then starts, resumes or leaves the animation
 * according to the AnimationState cached in the adapter under the message id. On failure it has
 * the holder replace the sticker with a placeholder balloon.
 */
package jp.quatenex.line.barato.activity.chathistory.list.msg;

import android.widget.ImageView;

import jp.quatenex.line.barato.customview.StickerView;
import jp.quatenex.toybox.drawablefactory.AnimationState;
import jp.quatenex.toybox.drawablefactory.ImageLoader;
import jp.quatenex.toybox.drawablefactory.ManagedDrawable;

import unnamed.ImageLoadListener;
import unnamed.StickerContentRequest;
import unnamed.StickerCache;

final class StickerImageRequestListener extends ImageLoadListener {

    public StickerImageRequestListener(StickerMessageViewHolder owner, ImageView imageView, StickerContentRequest animRequest, long messageId, boolean allowRetry)
    {
        super(imageView, animRequest);
        this.owner = owner;
        this.messageId = messageId;
        this.allowRetry = allowRetry;
    }

    @Override
    public final void onLoadPrepared(ImageLoader request, ManagedDrawable drawable)
    {
        super.onLoadPrepared(request, drawable);
        // The click handler stays detached until the image has loaded, so taps during loading do
        // nothing.
        imageView.setOnClickListener(null);
    }

    @Override
    public final void onLoadSuccess(ImageLoader request, ManagedDrawable drawable, boolean fromCache)
    {
        super.onLoadSuccess(request, drawable, fromCache);
        imageView.setOnClickListener(owner.clickListener);
        // Ask for a reload when the view is shorter than the scaled sticker
        if (drawable != null && drawable.getIntrinsicHeight() > 0 && owner.chatListener != null)
        {
            // Example: a scale of 1.5 and an intrinsic height of 100 give 150, so a view 120 px
            // tall triggers onReload.
            int i = (int)(StickerCache.getInstance().getScale() * (float)drawable.getIntrinsicHeight());
            if (imageView.getHeight() < i)
            {
                owner.chatListener.onReload();
            }
        }
        if (imageView instanceof StickerView)
        {
            StickerView stickerView = (StickerView)imageView;
            AnimationState animation = owner.chatAdapter.getDrawable(messageId);
            // With no cached state, the animation plays from the start and the new state is
            // cached.
            if (animation == null)
            {
                animation = stickerView.play((new StringBuilder()).append(messageId).toString(), null);
                owner.chatAdapter.putDrawable(messageId, animation);
            } else
            if (animation.resumable)
            {
                // If resuming fails, the animation plays afresh and the cached state is
                // overwritten.
                if (!stickerView.resumeAnimation((new StringBuilder()).append(messageId).toString(), animation))
                {
                    animation = stickerView.play((new StringBuilder()).append(messageId).toString(), null);
                    owner.chatAdapter.putDrawable(messageId, animation);
                }
            } else
            if (!allowRetry)
            {
                animation = stickerView.play((new StringBuilder()).append(messageId).toString(), null);
                owner.chatAdapter.putDrawable(messageId, animation);
            }
        }
    }

    @Override
    public final void onLoadCancelled(ImageLoader request, ManagedDrawable drawable)
    {
        super.onLoadCancelled(request, drawable);
    }

    @Override
    public final void onLoadFailed(ImageLoader request, ManagedDrawable drawable, Exception exception)
    {
        super.onLoadFailed(request, drawable, exception);
        owner.showBalloon();
    }

    final StickerMessageViewHolder owner;
    private final boolean allowRetry;
    private final long messageId;
}
