/*
 * Runs on the UI thread after a sticker image load. It turns the StickerInfo and Bitmap that
 * StickerAttachmentView sets into its fields into a MediaAttachmentModel in that view's adapter.
 */
package unnamed;

import jp.quatenex.line.barato.common.access.MediaType;
import android.graphics.Bitmap;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.common.access.StickerInfo;
import jp.quatenex.line.barato.common.access.StickerType;
import jp.quatenex.linecafe.android.api.model.post.MediaAttachmentModel;
import jp.quatenex.linecafe.android.api.model.post.MediaModel;
import jp.quatenex.myhome.android.activity.write.WriteBaseActivity;

final class StickerLoadTask
    implements Runnable
{

	StickerInfo sticker;
    Bitmap bitmap;
    final StickerAttachmentView owner;

    StickerLoadTask(StickerAttachmentView view)
    {
        owner = view;
    }

    @Override
    public final void run()
    {
        // A null bitmap is logged and shows a toast whose text depends on whether the network is
        // available; nothing is added.
        if (bitmap == null)
        {
            WriteBaseActivity.log.error("[StickerLoadRun] bitmap is null.");
            int messageResId;
            if (HttpUtils.isNetworkAvailable(ApplicationHolder.getContext()))
            {
                messageResId = 0x7f0704c9;
            } else
            {
                messageResId = 0x7f0704ba;
            }
            owner.activity.showToast(messageResId);
            return;
        }
        MediaAttachmentModel attachment = new MediaAttachmentModel();
        attachment.thumbnail = bitmap;
        // attachment.media is used straight after construction, so the MediaAttachmentModel
        // constructor must supply it.
        attachment.media.type = MediaType.STICKER;
        attachment.media.stickerId = sticker.getStickerId();
        MediaModel media = attachment.media;
        long packageId = sticker.getPackageId();
        StickerType type = sticker.getType();
        media.stickerPackageId = packageId;
        media.storageType = type;
        attachment.media.timestamp2 = sticker.getVersion();
        // The bitmap's width goes into media.height and its height into media.duration. The photo
        // section's fillPost reads width and height back from these same two fields.
        attachment.media.height = bitmap.getWidth();
        attachment.media.duration = bitmap.getHeight();
        attachment.selected = true;
        attachment.media.finished = true;
        owner.adapter.add(attachment);
        owner.scrollView.setSelectionToBottom();
    }
}
