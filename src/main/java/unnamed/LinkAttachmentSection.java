package unnamed;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import jp.quatenex.line.barato.R;
import jp.quatenex.linecafe.android.api.model.post.LinkModel;
import jp.quatenex.linecafe.android.api.model.post.MediaAttachmentModel;
import jp.quatenex.linecafe.android.view.OrderableHorizontalScrollView;
import jp.quatenex.myhome.android.activity.write.WriteBaseActivity;
import jp.quatenex.myhome.android.model2.ShareMedia;

/**
 * The links of a post being written, shown as preview cards. The first link that was not deleted
 * becomes the post's share card: its title, description and address.
 */
public final class LinkAttachmentSection extends AttachmentSectionBase {
    private final LinkListView linkView = new LinkListView();

    public LinkAttachmentSection(WriteBaseActivity activity, ViewGroup parent, AttachmentContext context) {
        super(activity, parent, context);
    }

    @Override
    public final boolean addAttachment(Object attachment) {
        return linkView.addItem(attachment);
    }

    @Override
    protected final ActionButtonView createButton() {
        ActionButtonView button = new ActionButtonView(activity);
        button.setIconResource(R.drawable.link_attachment_section_image);
        button.setIconDescription(R.string.link_attachment_section_icon_description);
        return button;
    }

    @Override
    protected final AttachmentAdapter createAdapter() {
        return linkView;
    }

    static final class LinkListView extends AttachmentViewBase {

        @Override
        public final void init(WriteBaseActivity activity, AttachmentContext context) {
            super.init(activity, context);
            LinearLayout layout = new LinearLayout(activity);
            layout.setOrientation(LinearLayout.VERTICAL);
            TextView empty = new TextView(activity);
            empty.setText(R.string.link_attachment_section_icon_description);
            layout.addView(empty);
            OrderableHorizontalScrollView list = new OrderableHorizontalScrollView(activity);
            layout.addView(list);
            contentView = layout;
            emptyView = empty;
            attachScrollView(activity, list, AttachmentKind.LINK, context);
        }

        @Override
        public final boolean addMedia(Object attachment) {
            if (attachment instanceof MediaAttachmentModel && ((MediaAttachmentModel) attachment).hasLink()) {
                adapter.add((MediaAttachmentModel) attachment);
                scrollView.setSelectionToBottom();
                return true;
            }
            return false;
        }

        @Override
        public final void fillPost(Object post, Object... args) {
            if (!(post instanceof ShareMedia)) {
                return;
            }
            for (MediaAttachmentModel item : adapter.getItems()) {
                LinkModel link = item.link;
                if (!link.deleted) {
                    ShareMedia share = (ShareMedia) post;
                    share.headline = link.title;
                    share.subline = link.description;
                    share.extra = link.getUrl();
                    return;
                }
            }
        }
    }
}
