package jp.quatenex.line.barato.activity.shop.sticker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import jp.quatenex.line.barato.R;

import unnamed.DownloadState;
import unnamed.ImageManager;
import unnamed.ItemType;
import unnamed.StickerDownloader;

/**
 * The rows of a sticker shop list (packages, banners, categories, titles and the "more" row) in
 * the layout its ListSource gives. My-sticker lists can hide the downloaded packages, and their
 * rows can be removed and put back while the user sorts them.
 */
public final class CategoryStickerAdapter extends BaseAdapter {
    private final Context context;
    private final ItemActionCallback actionListener;
    private final ImageManager imageManager;
    private final List<ListItem> items = new ArrayList<ListItem>();
    private ListSource source;
    private boolean showDownloaded = true;
    private boolean empty;

    public CategoryStickerAdapter(Context context, ListSource source, ImageManager imageManager) {
        this(context, source, null, imageManager);
    }

    public CategoryStickerAdapter(Context context, ListSource source, ItemActionCallback actionListener,
            ImageManager imageManager) {
        this.context = context;
        this.source = source;
        this.actionListener = actionListener;
        this.imageManager = imageManager;
    }

    public final void setListSource(ListSource source) {
        this.source = source;
        notifyDataSetChanged();
    }

    public final void setShowDownloaded(boolean showDownloaded) {
        this.showDownloaded = showDownloaded;
        notifyDataSetChanged();
    }

    /** An empty list shows no rows until new ones are added. */
    public final void setEmpty(boolean empty) {
        this.empty = empty;
        notifyDataSetChanged();
    }

    public final void addItem(ListItem item) {
        items.add(item);
        notifyDataSetChanged();
    }

    /** Adds a page. A following page first takes the place of the "more" row that loaded it. */
    public final void addItems(List list, boolean paging) {
        if (paging && !items.isEmpty() && items.get(items.size() - 1).type == ItemType.MORE) {
            items.remove(items.size() - 1);
        }
        for (Object item : list) {
            if (showDownloaded || ((ListItem) item).getStatus() != DownloadState.DOWNLOADED) {
                items.add((ListItem) item);
            }
        }
        notifyDataSetChanged();
    }

    public final void insertItem(ListItem item, int position) {
        items.add(Math.min(Math.max(position, 0), items.size()), item);
        notifyDataSetChanged();
    }

    public final ListItem removeItem(int position) {
        ListItem item = items.remove(position);
        notifyDataSetChanged();
        return item;
    }

    public final void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    /** Drops the rows; the screen is closing. */
    public final void release() {
        items.clear();
    }

    public final ListItem getListItem(int position) {
        return items.get(position);
    }

    /** The packages take the state they have on the device now, as after a download. */
    public final void updateStatus() {
        for (ListItem item : items) {
            if (item.type == ItemType.STICKER) {
                item.status = StickerDownloader.getDownloadState(item.getId());
            }
        }
    }

    /** The packages of the list that are not downloaded yet. */
    public final List<ListItem> getNotDownloadedItems() {
        List<ListItem> result = new ArrayList<ListItem>();
        for (ListItem item : items) {
            if (item.type == ItemType.STICKER && item.getStatus() != DownloadState.DOWNLOADED) {
                result.add(item);
            }
        }
        return result;
    }

    /** The packages the toolbar acts on: those of the list not downloaded yet. */
    public final List<ListItem> getCheckedItems() {
        return getNotDownloadedItems();
    }

    /** The first package not downloaded yet, or 0. */
    public final int getFirstNotDownloadedPosition() {
        for (int i = 0; i < items.size(); i++) {
            ListItem item = items.get(i);
            if (item.type == ItemType.STICKER && item.getStatus() != DownloadState.DOWNLOADED) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public final int getCount() {
        return empty ? 0 : items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View row, ViewGroup parent) {
        StickerItemViewHolder holder;
        if (row == null) {
            row = LayoutInflater.from(context).inflate(R.layout.shop_sticker_list_row, parent, false);
            holder = new StickerItemViewHolder(parent.getWidth(), (ViewGroup) row, actionListener, imageManager);
            row.setTag(holder);
        } else {
            holder = (StickerItemViewHolder) row.getTag();
        }
        holder.bind(position, items.get(position), source);
        return row;
    }
}
