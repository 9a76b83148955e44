package unnamed;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import jp.quatenex.line.barato.R;

/**
 * Views of one item in the horizontal attachment list of the post editor. Each view is looked up
 * on first use and cached; subclasses add their own lookups through findView.
 */
class AttachmentViewHolder
{
    private final View itemView;
    private final SparseArray<View> views = new SparseArray<View>();

    AttachmentViewHolder(View itemView)
    {
        this.itemView = itemView;
    }

    public final View getItemView()
    {
        return itemView;
    }

    /** Finds a child of the item by id, once. */
    protected final View findView(int id)
    {
        View view = views.get(id);
        if (view == null)
        {
            view = itemView.findViewById(id);
            if (view != null)
            {
                views.put(id, view);
            }
        }
        return view;
    }

    public final View getDeletedView()
    {
        return findView(R.id.attachment_item_deleted_view);
    }

    public final View getThumbnailLayout()
    {
        return findView(R.id.attachment_item_thumbnail_layout);
    }

    public final ImageView getThumbnailView()
    {
        return (ImageView)findView(R.id.attachment_item_thumbnail);
    }

    public final View getContentLayout()
    {
        return findView(R.id.attachment_item_content_layout);
    }

    public final TextView getLinkTitleView()
    {
        return (TextView)findView(R.id.attachment_item_link_title);
    }

    public final TextView getUrlView()
    {
        return (TextView)findView(R.id.attachment_item_url);
    }

    public final TextView getDescriptionView()
    {
        return (TextView)findView(R.id.attachment_item_description);
    }

    /** The item's 1-based position label. */
    public final TextView getOrderView()
    {
        return (TextView)findView(R.id.attachment_item_order);
    }

    public final View getDeleteButton()
    {
        return findView(R.id.attachment_item_delete);
    }
}
