package unnamed;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import jp.quatenex.line.barato.common.access.StickerInfo;
import jp.quatenex.line.barato.customview.SticonImageView;
import jp.quatenex.line.barato.model.StickerItem;

/**
 * The cells of one page of the sticker suggestion pager: the page's slice of the suggestions
 * (stickers and sticons); the last page ends with the add cell, and empty cells fill the rest of
 * it. Each cell carries a StickerTag of its item and its column, which the pager's click
 * listener reads. Suggestions whose package is not on the device show dimmed.
 */
final class StickerGridAdapter extends BaseAdapter {
    static final String ADD_ITEM = "sticker_grid_add";
    static final String EMPTY_ITEM = "sticker_grid_empty";

    private static final int TYPE_STICKER = 0;
    private static final int TYPE_STICON = 1;
    private static final int TYPE_ADD = 2;
    private static final int TYPE_EMPTY = 3;

    private final BaseImageFactory source;
    private final List cells = new ArrayList();
    private final List imageViews = new ArrayList();
    private int page;

    StickerGridAdapter(BaseImageFactory source) {
        this.source = source;
    }

    /** Shows items[start, end); null items empty the page. */
    final void setItems(List items, int start, int end, boolean isLastPage) {
        cells.clear();
        if (items == null) {
            return;
        }
        cells.addAll(items.subList(start, end));
        if (isLastPage) {
            int perPage = StickerSettings.getInstance().itemsPerPage;
            if (cells.size() < perPage) {
                cells.add(ADD_ITEM);
            }
            while (cells.size() < perPage) {
                cells.add(EMPTY_ITEM);
            }
        }
    }

    final void setPage(int page) {
        this.page = page;
    }

    /** Gives the images of the cells back to the cache. */
    final void release() {
        for (Object view : imageViews) {
            BaseImageFactory.releaseDrawable((ImageView) view);
            ((ImageView) view).setImageDrawable(null);
        }
    }

    @Override
    public final int getCount() {
        return cells.size();
    }

    @Override
    public final Object getItem(int position) {
        return cells.get(position);
    }

    /** The item's place in the whole suggestion list. */
    @Override
    public final long getItemId(int position) {
        return (long) page * StickerSettings.getInstance().itemsPerPage + position;
    }

    @Override
    public final int getViewTypeCount() {
        return 4;
    }

    @Override
    public final int getItemViewType(int position) {
        Object item = cells.get(position);
        if (ADD_ITEM.equals(item)) {
            return TYPE_ADD;
        }
        if (EMPTY_ITEM.equals(item)) {
            return TYPE_EMPTY;
        }
        return ((StickerInfoFactory) item).type == ItemType.STICON ? TYPE_STICON : TYPE_STICKER;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        View cell = convertView;
        if (cell == null) {
            cell = createCell(type, parent);
        }
        Object item = cells.get(position);
        cell.setTag(new StickerTag(cell, position % StickerSettings.getInstance().numColumns, item));
        if (type == TYPE_STICKER || type == TYPE_STICON) {
            StickerInfoFactory suggestion = (StickerInfoFactory) item;
            cell.setAlpha(suggestion.locked ? 0.4f : 1f);
            if (type == TYPE_STICON) {
                StickerItem sticon = suggestion.item;
                ((SticonImageView) cell).loadSticon(sticon.first, sticon.index, sticon.second);
            } else if (source != null) {
                StickerInfo sticker = suggestion.stickerInfo;
                source.displayImageSource((ImageView) cell, StickerContentRequest.create(sticker.getPackageId(),
                        sticker.getVersion(), sticker.getStickerId()), null);
            }
        }
        return cell;
    }

    private View createCell(int type, ViewGroup parent) {
        int size = StickerSettings.getInstance().cellWidth;
        View cell;
        if (type == TYPE_ADD) {
            TextView add = new TextView(parent.getContext());
            add.setText("+");
            add.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28f);
            add.setTextColor(Color.DKGRAY);
            add.setGravity(Gravity.CENTER);
            cell = add;
        } else if (type == TYPE_EMPTY) {
            cell = new View(parent.getContext());
        } else {
            ImageView image = type == TYPE_STICON ? new SticonImageView(parent.getContext()) : new ImageView(parent.getContext());
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageViews.add(image);
            cell = image;
        }
        cell.setLayoutParams(new AbsListView.LayoutParams(size, size));
        return cell;
    }
}
