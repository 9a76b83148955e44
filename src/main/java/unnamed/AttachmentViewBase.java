package unnamed;

import android.database.DataSetObserver;
import android.view.View;

import jp.quatenex.linecafe.android.view.OrderableHorizontalScrollView;
import jp.quatenex.myhome.android.activity.write.WriteBaseActivity;

/**
 * An attachment list of the post editor: the content view that a subclass inflates in init, with
 * its buttons, the empty placeholder shown while nothing is attached, and the horizontal list of
 * attachments that attachScrollView sets up.
 */
abstract class AttachmentViewBase implements AttachmentAdapter {
    protected WriteBaseActivity activity;
    protected AttachmentContext context;
    protected View contentView;
    protected View emptyView;
    protected OrderableHorizontalScrollView scrollView;
    protected AttachmentListAdapter adapter;
    /** Set when an attachment section hosts this list and supplies its button. */
    boolean embedded;

    /** Takes the attachment into the list when it is of the list's kind. */
    public abstract boolean addMedia(Object attachment);

    @Override
    public void init(WriteBaseActivity activity, AttachmentContext context) {
        this.activity = activity;
        this.context = context;
    }

    /** Shows the list of this kind in scrollView; tapping a media item opens it. */
    protected final void attachScrollView(WriteBaseActivity activity, OrderableHorizontalScrollView scrollView,
            AttachmentKind kind, AttachmentContext context) {
        this.scrollView = scrollView;
        if (kind == AttachmentKind.LINK) {
            adapter = new LinkPreviewAdapter(activity, scrollView, context);
        } else {
            adapter = new MediaThumbnailAdapter(activity, scrollView, context,
                    this instanceof MediaAttachmentListener ? (MediaAttachmentListener) this : null);
        }
        context.register(adapter);
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                ViewFinder.setVisibility(emptyView, getItemCount() != 0 ? View.GONE : View.VISIBLE);
            }
        });
    }

    @Override
    public View getView() {
        return contentView;
    }

    @Override
    public boolean addItem(Object attachment) {
        return addMedia(attachment);
    }

    @Override
    public boolean removeItem(Object attachment) {
        int index = adapter != null ? adapter.getItems().indexOf(attachment) : -1;
        return index >= 0 && adapter.remove(index) != null;
    }

    @Override
    public int getItemCount() {
        return adapter != null ? adapter.size() : 0;
    }
}
