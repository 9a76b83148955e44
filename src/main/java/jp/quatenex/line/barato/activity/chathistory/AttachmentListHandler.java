/*
 * Checks a batch of picked attachments against size limits and, if it passes, sends each image and
 * video through the activity's attachment handler and appends other items' text to the chat input.
 * The list is walked twice: the first pass only counts images and videos, and the second pass runs
 * only if neither limit is exceeded, so a rejected batch sends nothing.
 */
package jp.quatenex.line.barato.activity.chathistory;

import java.util.List;

import jp.quatenex.line.barato.common.view.DialogUtil;
import unnamed.AttachmentItem;
import unnamed.SelectionCallback;

final class AttachmentListHandler
    implements SelectionCallback
{
    final ChatHistoryActivity activity;

    AttachmentListHandler(ChatHistoryActivity chathistoryactivity)
    {
        activity = chathistoryactivity;
    }

    @Override
    public final boolean onItemsSelected(List list)
    {
        // Stays false when an alert is shown, so the caller learns the selection was refused; it
        // becomes true once the items have been dispatched.
        boolean accepted = false;
        int videoCount = 0;
        int imageCount = 0;
        for (AttachmentItem attachmentitem : (List<AttachmentItem>) list)
        {
            // Items without a MIME type or URI are skipped in both passes, so they count toward no
            // limit and are never sent or appended.
            if (attachmentitem.mimeType != null && attachmentitem.uri != null)
            {
                if (attachmentitem.mimeType.startsWith("image"))
                {
                    imageCount++;
                    continue;
                }
                if (attachmentitem.mimeType.startsWith("video"))
                {
                    videoCount++;
                }
            }
        }
        // Up to 20 images and one video pass; 21 images or 2 videos show an alert instead. The
        // image check runs first, so a batch over both limits shows only the image alert.
        if (imageCount > 20)
        {
            DialogUtil.showAlert(activity, null, activity.getString(0x7f07047e), null);
        } else
        if (videoCount > 1)
        {
            DialogUtil.showAlert(activity, null, activity.getString(0x7f070480), null);
        } else
        {
            for (AttachmentItem attachmentitem1 : (List<AttachmentItem>) list)
            {
                if (attachmentitem1.mimeType != null && attachmentitem1.uri != null)
                {
                    if (attachmentitem1.mimeType.startsWith("image"))
                    {
                        activity.getAttachmentHandler().sendImage(attachmentitem1.uri);
                        continue;
                    }
                    if (attachmentitem1.mimeType.startsWith("video"))
                    {
                        activity.getAttachmentHandler().sendVideo(attachmentitem1.uri);
                        continue;
                    }
                    // Items that are neither image nor video append their text only while the
                    // input is enabled.
                    if (attachmentitem1.text != null && activity.chatInputView.inputEnabled)
                    {
                        activity.chatInputView.appendText(attachmentitem1.text.toString());
                    }
                }
            }
            accepted = true;
        }
        return accepted;
    }
}
