/*
 * Adds a sticker slot to the post editor. The section's list is one embedded
 * StickerAttachmentView, so stickers added here land in that view's items.
 */
package unnamed;

import jp.quatenex.line.barato.common.access.MediaType;
import android.view.ViewGroup;

import jp.quatenex.linecafe.android.api.model.post.MediaAttachmentModel;
import jp.quatenex.myhome.android.activity.write.WriteBaseActivity;

public final class StickerAttachmentSection extends AttachmentSectionBase
{

    private final StickerAttachmentView stickerView;

    public StickerAttachmentSection(WriteBaseActivity activity, ViewGroup parent, AttachmentContext context)
    {
        super(activity, parent, context);
        stickerView = new StickerAttachmentView();
        stickerView.embedded = true;
    }

    @Override
    public final boolean addAttachment(Object sticker)
    {
        // Only a MediaAttachmentModel whose media type is STICKER is accepted; anything else
        // returns false and is left alone.
        if (sticker instanceof MediaAttachmentModel && ((MediaAttachmentModel)sticker).media.type == MediaType.STICKER)
        {
            stickerView.addItem(sticker);
            return true;
        } else
        {
            return false;
        }
    }

    @Override
    protected final ActionButtonView createButton()
    {
        ActionButtonView button = new ActionButtonView(activity);
        button.setIconResource(0x7f02079b);
        button.setIconDescription(0x7f07004e);
        return button;
    }

    @Override
    protected final AttachmentAdapter createAdapter()
    {
        // Returns the same StickerAttachmentView every time, so the section and its list share one
        // item store.
        return stickerView;
    }

    @Override
    protected final void ensureStickers()
    {
        // Opens the picker only when no sticker is attached yet and the activity's total
        // attachment count is below maxAttachmentCount.
        if (stickerView.getItemCount() == 0 && activity.getAttachmentCount() < activity.maxAttachmentCount)
        {
            stickerView.showStickerPicker();
        }
    }
}
