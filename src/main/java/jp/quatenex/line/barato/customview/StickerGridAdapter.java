package jp.quatenex.line.barato.customview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.List;

import jp.quatenex.line.barato.common.access.StickerInfo;

import unnamed.DisplayUtils;
import unnamed.StickerCache;
import unnamed.StickerResource;

/**
 * The cells of a sticker grid: the stickers of the package packageId, or the sticker history
 * (packageId -100, its stickers given by id). A tap on a sticker shows it in the grid's preview
 * when the grid has one, else picks it at once; a long tap shows the preview as well.
 */
public final class StickerGridAdapter extends BaseAdapter
        implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    public long packageId = -1L;
    public List stickers;
    final StickerGridView gridView;

    StickerGridAdapter(StickerGridView gridView) {
        this.gridView = gridView;
    }

    @Override
    public final int getCount() {
        return stickers == null ? 0 : stickers.size();
    }

    /** The sticker at position; a history entry is looked up by its id (null when unknown). */
    @Override
    public final StickerInfo getItem(int position) {
        Object item = stickers.get(position);
        if (item instanceof StickerInfo) {
            return (StickerInfo) item;
        }
        return item instanceof Long ? StickerCache.getInstance().getStickerInfo(((Long) item).longValue()) : null;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        StickerView cell = (StickerView) convertView;
        if (cell == null) {
            cell = new StickerView(parent.getContext());
            int size = DisplayUtils.dpToPx(76f);
            cell.setLayoutParams(new AbsListView.LayoutParams(size, size));
            cell.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        StickerInfo sticker = getItem(position);
        cell.setTag(sticker);
        show(cell, sticker);
        return cell;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        StickerInfo sticker = getItem(position);
        if (sticker == null) {
            return;
        }
        if (gridView.previewLayout != null) {
            showPreview(view, sticker);
        } else if (gridView.clickStickerListener != null) {
            gridView.clickStickerListener.onClickSticker(sticker);
        }
    }

    @Override
    public final boolean onItemLongClick(AdapterView parent, View view, int position, long id) {
        StickerInfo sticker = getItem(position);
        if (sticker == null || gridView.previewLayout == null) {
            return false;
        }
        showPreview(view, sticker);
        return true;
    }

    /** Opens the preview at the cell; the preview and the buy button carry the sticker. */
    private void showPreview(View cell, StickerInfo sticker) {
        gridView.previewLayout.setVisibility(View.VISIBLE);
        gridView.previewView.setTag(sticker);
        show(gridView.previewView, sticker);
        if (gridView.previewOverlay != null) {
            gridView.previewOverlay.setVisibility(View.VISIBLE);
            gridView.updatePreviewPosition(cell.getLeft(), cell.getTop());
        }
        if (gridView.bottomActionButton != null) {
            gridView.bottomActionButton.setTag(sticker);
            gridView.bottomActionButton.setEnabled(true);
        }
        if (gridView.previewListener != null) {
            gridView.previewListener.onStickerSelected(sticker);
        }
    }

    private void show(StickerView view, StickerInfo sticker) {
        if (sticker == null || gridView.drawableFactory == null) {
            view.setImageDrawable(null);
            return;
        }
        // The grid's owner may keep animation and sound off; then only the still image is asked for.
        gridView.drawableFactory.loadSticker(view, StickerResource.create(sticker.getPackageId(), sticker.getVersion(),
                sticker.getStickerId(), gridView.animationSoundDisabled ? null : sticker.getType()), null);
    }
}
