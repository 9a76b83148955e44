package unnamed;

import android.view.ViewGroup;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.common.access.MediaType;
import jp.quatenex.linecafe.android.api.model.post.MediaAttachmentModel;
import jp.quatenex.myhome.android.activity.write.WriteBaseActivity;

/** Section around one embedded PhotoAttachmentSection list, which also serves as its adapter. */
public final class ImageAttachmentSection extends AttachmentSectionBase {
    private final PhotoAttachmentSection photoView;

    public ImageAttachmentSection(WriteBaseActivity activity, ViewGroup parent, AttachmentContext context) {
        super(activity, parent, context);
        photoView = new PhotoAttachmentSection();
        photoView.embedded = true;
    }

    @Override
    public final boolean addAttachment(Object attachment) {
        if (attachment instanceof MediaAttachmentModel && ((MediaAttachmentModel) attachment).media.type == MediaType.IMAGE) {
            photoView.addItem(attachment);
            return true;
        }
        return false;
    }

    @Override
    protected final ActionButtonView createButton() {
        ActionButtonView button = new ActionButtonView(activity);
        button.setIconResource(R.drawable.image_attachment_section_image);
        button.setIconDescription(R.string.image_attachment_section_icon_description);
        return button;
    }

    @Override
    protected final AttachmentAdapter createAdapter() {
        return photoView;
    }
}
