package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.common.access.StickerInfo;
import jp.quatenex.line.barato.customview.SticonImageView;
import jp.quatenex.line.barato.model.StickerItem;

/**
 * The cells of one page of the suggested stickers: the page's slice of the suggestions, then on the
 * last page the add button, then empty cells up to a full page. Each cell's view carries a
 * StickerTag with its item, which StickerPagerAdapter reads on a click.
 */
final class StickerGridAdapter extends BaseAdapter {

    /** The item of the add button cell. */
    static final Object ADD_ITEM = new Object();
    /** The item of a filler cell, which takes no clicks. */
    static final Object EMPTY_ITEM = new Object();

    private final List cells = new ArrayList();
    private BaseImageFactory source;
    private int page;

    StickerGridAdapter(final BaseImageFactory source) {
        this.source = source;
    }

    /** A null list clears the page. */
    final void setItems(final List items, final int start, final int end, final boolean isLastPage) {
        this.cells.clear();
        if (items == null) {
            return;
        }
        for (int i = start; i < end; i++) {
            this.cells.add(items.get(i));
        }
        if (isLastPage) {
            this.cells.add(ADD_ITEM);
        }
        int perPage = StickerSettings.getInstance().itemsPerPage;
        while (this.cells.size() < perPage) {
            this.cells.add(EMPTY_ITEM);
        }
    }

    final void setPage(final int page) {
        this.page = page;
    }

    /** The page no longer loads images; it is parked or dropped. */
    final void release() {
        this.source = null;
    }

    @Override
    public final int getCount() {
        return this.cells.size();
    }

    @Override
    public final Object getItem(final int position) {
        return this.cells.get(position);
    }

    @Override
    public final long getItemId(final int position) {
        return position;
    }

    @Override
    public final int getViewTypeCount() {
        return 2;
    }

    @Override
    public final int getItemViewType(final int position) {
        return isSticon(this.cells.get(position)) ? 1 : 0;
    }

    @Override
    public final View getView(final int position, final View convertView, final ViewGroup parent) {
        final Object item = this.cells.get(position);
        final int size = StickerSettings.getInstance().cellWidth;
        ImageView view = (ImageView) convertView;
        if (view == null) {
            view = isSticon(item) ? new SticonImageView(parent.getContext()) : new ImageView(parent.getContext());
            view.setLayoutParams(new AbsListView.LayoutParams(size, size));
            view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        view.setImageDrawable(null);
        if (item == ADD_ITEM) {
            view.setImageResource(R.drawable.plusbtn_icon);
        } else if (item instanceof StickerInfoFactory) {
            final StickerInfoFactory factory = (StickerInfoFactory) item;
            if (factory.type == ItemType.STICON && factory.item != null) {
                final StickerItem sticon = factory.item;
                ((SticonImageView) view).loadSticon(sticon.first, sticon.index, sticon.second);
            } else if (factory.stickerInfo != null && this.source != null) {
                final StickerInfo info = factory.stickerInfo;
                this.source.displayImageSource(view, StickerContentRequest.create(info.getPackageId(),
                        info.getVersion(), info.getStickerId()), null);
            }
            // A locked sticker is shown dimmed.
            view.setAlpha(factory.locked ? 0.4F : 1.0F);
        }
        view.setTag(new StickerTag(view, this.page * StickerSettings.getInstance().itemsPerPage + position, item));
        return view;
    }

    private static boolean isSticon(final Object item) {
        return item instanceof StickerInfoFactory && ((StickerInfoFactory) item).type == ItemType.STICON;
    }
}
