/*
 * Decides what a tap on a sticker does, using the StickerTag that StickerMessageViewHolder.bind
 * stores on the sticker view. The checks run in order. A valid package id starts a package load
 * whose completion goes to the holder's onCompletion. A NONE access level opens the sticker
 * detail. Otherwise, a sticker that is not animating starts playing and its state is cached in the
 * adapter by message id, while a tap during playback opens the detail.
 */
package jp.quatenex.line.barato.activity.chathistory.list.msg;

import android.view.View;

import jp.quatenex.line.barato.common.access.StickerType;
import jp.quatenex.line.barato.customview.StickerView;
import jp.quatenex.toybox.drawablefactory.DrawableAnimationListener;
import jp.quatenex.toybox.drawablefactory.AnimationState;

import unnamed.StickerManager;

final class StickerClickListener
    implements android.view.View.OnClickListener
{

    StickerClickListener(StickerMessageViewHolder owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view)
    {
        Object tagObject = view.getTag();
        StickerTag tag = null;
        // A missing tag, or a tag of another type, ends the tap without effect.
        if (tagObject != null && (tagObject instanceof StickerTag))
        {
            tag = (StickerTag)view.getTag();
        }
        if (tag == null)
        {
            return;
        }
        StickerManager.getInstance();
        // bind fills the tag's stickerId with the package id, so this check validates a package
        // id.
        if (StickerManager.isValidPackageId(tag.stickerId))
        {
            StickerManager.getInstance().loadPackageByPkgId(tag.stickerId).addCompletionListener(owner);
            return;
        }
        if (tag.accessLevel == StickerType.NONE)
        {
            owner.openStickerDetail(view.getContext(), tag);
            return;
        }
        // Views that are not StickerView get no action past this point.
        if (view instanceof StickerView)
        {
            StickerView stickerView = (StickerView)view;
            if (!stickerView.isAnimating())
            {
                AnimationState animation = stickerView.play((new StringBuilder()).append(tag.messageId).toString(), (DrawableAnimationListener) null);
                // Caching the state lets StickerImageRequestListener resume this animation instead
                // of restarting it when the row is bound again.
                owner.chatAdapter.putDrawable(tag.messageId, animation);
                return;
            } else
            {
                owner.openStickerDetail(view.getContext(), tag);
                return;
            }
        }
    }

    final StickerMessageViewHolder owner;
}
