/*
 * Adds a video slot to the post editor, backed by one embedded VideoAttachmentView that also
 * serves as the section's adapter.
 */
package unnamed;

import jp.quatenex.line.barato.common.access.MediaType;
import android.view.ViewGroup;

import jp.quatenex.linecafe.android.api.model.post.MediaAttachmentModel;
import jp.quatenex.myhome.android.activity.write.WriteBaseActivity;

public final class VideoAttachmentSection extends AttachmentSectionBase
{

    private final VideoAttachmentView videoView;

    public VideoAttachmentSection(WriteBaseActivity activity, ViewGroup parent, AttachmentContext context)
    {
        super(activity, parent, context);
        videoView = new VideoAttachmentView();
        videoView.embedded = true;
    }

    @Override
    public final boolean addAttachment(Object attachment)
    {
        // Accepts any MediaAttachmentModel whose media type passes MediaType.isVideoType; other
        // objects return false and are left alone.
        if (attachment instanceof MediaAttachmentModel && MediaType.isVideoType(((MediaAttachmentModel)attachment).media.type))
        {
            videoView.addItem(attachment);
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
        button.setIconResource(0x7f02079c);
        button.setIconDescription(0x7f07004f);
        return button;
    }

    @Override
    protected final AttachmentAdapter createAdapter()
    {
        // Returns the same view every time, so attachments added through addAttachment and the
        // list shown share one store.
        return videoView;
    }
}
