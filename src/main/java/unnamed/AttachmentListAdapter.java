package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import jp.quatenex.linecafe.android.api.model.post.MediaAttachmentModel;
import jp.quatenex.linecafe.android.view.OrderableHorizontalScrollView;

/**
 * Items of one horizontal attachment list in the post editor. The adapter feeds its scroll view,
 * follows the order the user drags items into, and removes an item when its delete button is
 * tapped. Subclasses build and fill the item views.
 */
public abstract class AttachmentListAdapter extends BaseAdapter
        implements OrderableHorizontalScrollView.OnOrderChangeListener
{
    private static CafeImageLoaders sharedImageLoader;

    protected final Context context;
    protected final OrderableHorizontalScrollView scrollView;
    protected final AttachmentContext attachmentContext;
    protected final CafeImageLoaders imageLoader;
    private final List<MediaAttachmentModel> items = new ArrayList<MediaAttachmentModel>();

    protected AttachmentListAdapter(Context context, OrderableHorizontalScrollView scrollView, AttachmentContext attachmentContext)
    {
        this.context = context;
        this.scrollView = scrollView;
        this.attachmentContext = attachmentContext;
        this.imageLoader = imageLoader();
        if (scrollView != null)
        {
            scrollView.setOnOrderChangeListener(this);
            scrollView.setAdapter(this);
        }
    }

    /** One loader (with its memory cache) for all attachment lists. */
    private static synchronized CafeImageLoaders imageLoader()
    {
        if (sharedImageLoader == null)
        {
            sharedImageLoader = new CafeImageLoaders();
        }
        return sharedImageLoader;
    }

    /** Builds an empty item view, with its holder as the tag. */
    protected abstract View createItemView();

    /** Fills an item view for the item at position of count items. */
    protected abstract void bindItem(int position, int count, MediaAttachmentModel item, View view);

    /** Shows the item's place in the list and points its delete button at it. */
    protected final void bindPosition(int position, int count, AttachmentViewHolder holder)
    {
        android.widget.TextView orderView = holder.getOrderView();
        if (orderView != null)
        {
            orderView.setText(String.valueOf(position + 1));
            // A single item has no order to show.
            orderView.setVisibility(count > 1 ? View.VISIBLE : View.GONE);
        }
        View deleteButton = holder.getDeleteButton();
        if (deleteButton != null)
        {
            deleteButton.setTag(Integer.valueOf(position));
            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view)
                {
                    Object tag = view.getTag();
                    if (tag instanceof Integer)
                    {
                        remove(((Integer)tag).intValue());
                    }
                }
            });
        }
    }

    public final void add(MediaAttachmentModel item)
    {
        if (item != null)
        {
            items.add(item);
            notifyDataSetChanged();
        }
    }

    public final MediaAttachmentModel remove(int position)
    {
        if (position < 0 || position >= items.size())
        {
            return null;
        }
        MediaAttachmentModel removed = items.remove(position);
        notifyDataSetChanged();
        return removed;
    }

    public final void clear()
    {
        items.clear();
        notifyDataSetChanged();
    }

    public final int size()
    {
        return items.size();
    }

    public final List<MediaAttachmentModel> getItems()
    {
        return items;
    }

    @Override
    public final void onOrderChanged(int from, int to)
    {
        if (from == to || from < 0 || to < 0 || from >= items.size() || to >= items.size())
        {
            return;
        }
        items.add(to, items.remove(from));
        notifyDataSetChanged();
    }

    @Override
    public final int getCount()
    {
        return items.size();
    }

    @Override
    public final MediaAttachmentModel getItem(int position)
    {
        return (position >= 0 && position < items.size()) ? items.get(position) : null;
    }

    @Override
    public final long getItemId(int position)
    {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
        View view = convertView != null ? convertView : createItemView();
        bindItem(position, items.size(), items.get(position), view);
        return view;
    }
}
