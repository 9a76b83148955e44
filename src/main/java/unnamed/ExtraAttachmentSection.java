package unnamed;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.common.access.MediaType;
import jp.quatenex.linecafe.android.api.model.post.MediaAttachmentModel;
import jp.quatenex.linecafe.android.view.OrderableHorizontalScrollView;
import jp.quatenex.myhome.android.activity.write.WriteBaseActivity;
import jp.quatenex.myhome.android.model2.DownloadMedia;
import jp.quatenex.myhome.android.model2.MediaKind;
import jp.quatenex.myhome.android.model2.PostContent;

/** The files and audio of a post being written, which the post carries as its file list. */
public final class ExtraAttachmentSection extends AttachmentSectionBase {
    private final FileListView fileView = new FileListView();

    public ExtraAttachmentSection(WriteBaseActivity activity, ViewGroup parent, AttachmentContext context) {
        super(activity, parent, context);
    }

    @Override
    public final boolean addAttachment(Object attachment) {
        return fileView.addItem(attachment);
    }

    @Override
    protected final ActionButtonView createButton() {
        ActionButtonView button = new ActionButtonView(activity);
        button.setIconResource(R.drawable.extra_attachment_section_image);
        button.setIconDescription(R.string.extra_attachment_section_icon_description);
        return button;
    }

    @Override
    protected final AttachmentAdapter createAdapter() {
        return fileView;
    }

    static final class FileListView extends AttachmentViewBase {

        @Override
        public final void init(WriteBaseActivity activity, AttachmentContext context) {
            super.init(activity, context);
            LinearLayout layout = new LinearLayout(activity);
            layout.setOrientation(LinearLayout.VERTICAL);
            TextView empty = new TextView(activity);
            empty.setText(R.string.extra_attachment_section_icon_description);
            layout.addView(empty);
            OrderableHorizontalScrollView list = new OrderableHorizontalScrollView(activity);
            layout.addView(list);
            contentView = layout;
            emptyView = empty;
            attachScrollView(activity, list, AttachmentKind.FILE, context);
        }

        @Override
        public final boolean addMedia(Object attachment) {
            if (attachment instanceof MediaAttachmentModel) {
                MediaAttachmentModel model = (MediaAttachmentModel) attachment;
                if (model.media != null && (model.media.type == MediaType.FILE || model.media.type == MediaType.AUDIO)) {
                    adapter.add(model);
                    scrollView.setSelectionToBottom();
                    return true;
                }
            }
            return false;
        }

        @Override
        public final void fillPost(Object post, Object... args) {
            if (getItemCount() == 0 || !(post instanceof PostContent)) {
                return;
            }
            PostContent content = (PostContent) post;
            content.files = new ArrayList(getItemCount());
            for (MediaAttachmentModel item : adapter.getItems()) {
                DownloadMedia file = new DownloadMedia();
                file.oid = item.media.path;
                file.mediaType = MediaKind.UNKNOWN;
                content.files.add(file);
            }
        }
    }
}
