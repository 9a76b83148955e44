/*
 * Turns one page of messages into chat-history rows for a ListView, with an UploadFlags footer row
 * when another page is available. setPage wraps each message of the page as a MessageItem marked
 * COMPLETE_UPLOAD, asks MyHomeFeedLoader.hasPageAt whether more exist, and notifies the list.
 * getView binds rows through ItemViewHolder tags. Binding a footer that is neither uploading nor
 * failed calls loadNextPage, which hands a PageLoadTask to the shared background executor. That
 * task reports to handler, a MessageHandler built around this adapter, and the loading flag set by
 * setLoading or refreshViews is passed to each message row as it binds.
 */
package jp.quatenex.line.barato.activity.simpleprofile;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

import jp.quatenex.line.barato.R;
import jp.quatenex.grouphome.android.view.ListCallback;
import jp.quatenex.line.barato.util.BackgroundExecutor;

import unnamed.ImageManager;
import unnamed.Message3;
import unnamed.MessageBox;
import unnamed.MyHomeFeedLoader;

/**
 * When hasMore is set, a UploadFlags sits at position 0 above the messages. That makes getCount
 * one more than the item count, and each message is at its list index plus one.
 */
public final class MessageListAdapter extends BaseAdapter {

    private final Context context;
    private final ExecutorService executor;
    Handler handler;
    private boolean loading;
    private ProfileActionListener listener;
    private final View.OnClickListener clickListener;
    final ImageManager imageCache;

    MessageBox page;
    int offset;
    /**
     * Set to 20 by setPage and used both for the hasPageAt check and as the count of each
     * PageLoadTask.
     */
    int pageSize;

    List items;
    /**
     * Created by setPage only when hasMore is true; loadNextPage does nothing while it is null.
     */
    UploadFlags footer;
    boolean hasMore;

    ListCallback callback;

    public MessageListAdapter(Context ctx, ImageManager imageManager, ProfileActionListener l) {
        offset = 0;
        hasMore = false;

        loading = false;
        clickListener = new ItemClickListener(this);
        handler = new MessageHandler(this);
        executor = BackgroundExecutor.getExecutor();

        context = ctx;
        listener = l;
        imageCache = imageManager;
    }

    public final void setPage(MessageBox newPage, int newOffset) {
        page = newPage;
        pageSize = 20;

        // A new list replaces items instead of changing the old one, so rows appended earlier by
        // addItem are dropped.
        List newItems = new ArrayList();

        if (page != null) {
            for (Message3 message : (List<Message3>)page.messages) {
                newItems.add(new MessageItem(message, UploadStatus.COMPLETE_UPLOAD));
            }
            // hasMore is computed from the new offset, before the offset field itself is updated
            // below.
            hasMore = MyHomeFeedLoader.hasPageAt(page, newOffset, pageSize);
        } else {
            hasMore = false;
        }

        items = newItems;
        offset = newOffset;

        if (hasMore) {
            footer = new UploadFlags();
        }

        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        // Example: 20 items with hasMore gives 21 rows; before setPage, items is null and the
        // count is 0 whatever hasMore says.
        return (items != null ? (items.size() + (hasMore ? 1 : 0)) : 0);
    }

    public final int getDataSize() {
        return (items != null ? items.size() : 0);
    }

    /**
     * Does not notify the list, so the caller has to call notifyDataSetChanged; before setPage the
     * item is ignored.
     */
    public final void addItem(MessageItem item) {
        if (items != null) {
            items.add(item);
        }
    }

    @Override
    public final Object getItem(int position) {
        // Example with hasMore: position 0 is the footer and position 3 is items.get(2); without
        // it, position 3 is items.get(3).
        return (hasMore) ? (position > 0 ? items.get(position - 1) : footer) : items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final boolean isEnabled(int position) {
        // Every row reports disabled, so the ListView treats none of them as clickable or
        // selectable.
        return false;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder holder;

        if (convertView == null) {
            LayoutInflater inflater;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.chathistory_item, null);

            holder = new ItemViewHolder(convertView, imageCache, listener);
            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder)convertView.getTag();
        }

        Object item = getItem(position);

        if (item instanceof UploadFlags) {
            UploadFlags footer = (UploadFlags) item;

            if (footer.uploading) {
                LoadState state = LoadState.LOADING;
                holder.bindFooter();
            } else if (footer.failed) {
                LoadState state = LoadState.ERROR;
                holder.bindFooter();
                // Clearing failed means the next bind of this footer takes the ready branch and
                // starts the load again.
                footer.failed = false;
            } else {
                LoadState state = LoadState.READY;
                holder.bindFooter();
                // Just drawing a ready footer starts the next page; repeated binds are absorbed by
                // the uploading check in loadNextPage.
                loadNextPage();
            }
        } else if (item instanceof MessageItem) {
            MessageItem mItem = (MessageItem)item;

            holder.bind(mItem, loading);
        }

        return convertView;
    }

    public final void refreshViews(boolean isLoading, ListView listView, boolean animated) {
        // The loop reaches only the children currently attached; rows bound later pick up the new
        // flag through getView.
        loading = isLoading;

        for (int i = 0; i < listView.getChildCount(); i++) {
            View childAt = listView.getChildAt(i);
            ItemViewHolder tag = (ItemViewHolder) childAt.getTag();

            if (animated) {
                tag.updateLoadingAnimated(loading);
            } else {
                tag.updateLoading(loading);
            }
        }
    }

    /**
     * Only stores the flag for later binds; visible rows keep their state until refreshViews or a
     * redraw.
     */
    public final void setLoading(boolean newLoading) {
		loading = newLoading;
	}
	
	/**
	 * Synchronized together with the footer.uploading check, so only one PageLoadTask is in flight
	 * at a time. A null footer means no further page was available.
	 */
	public final synchronized void loadNextPage() {
        if (footer == null || footer.uploading) {
            return;
        }

        // Set before submitting, so a second call returns at the check above while this task is
        // pending.
        footer.uploading = true;
        // Example: with offset 1 the task fetches from offset 2, asking for pageSize (20)
        // messages.
        executor.execute(new PageLoadTask(this, page, offset + 1, pageSize));
    }

    /**
     * Keeps the order of the messages and gives every item the same state; an empty list yields an
     * empty list.
     */
    static List toItems(List messages, UploadStatus itemState) {
        List newItems = new ArrayList();

        for (Message3 message : (List<Message3>)messages) {
            newItems.add(new MessageItem(message, itemState));
        }

        return newItems;
    }
}
