package jp.quatenex.line.barato.customview;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import jp.quatenex.line.barato.model.IntPair;
import jp.quatenex.line.barato.model.Sticon;
import jp.quatenex.line.barato.model.StickerItem;

import unnamed.DisplayUtils;
import unnamed.ImageBatchCallback;
import unnamed.ImageCache;
import unnamed.SticonCache;
import unnamed.StickerManager;

/**
 * Grid of the sticon selection view: the recent sticons or those of one package, as (package,
 * code) pairs. Images in memory are shown at once; the rest are requested as one batch per item
 * list, and the grid is redrawn when they arrive. A new list cancels the previous batch.
 */
final class SticonSelectionAdapter extends BaseAdapter implements ImageBatchCallback {

    private static final AtomicInteger requestIds = new AtomicInteger(0x5000);

    private final SticonSelectionView owner;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<IntPair> items = new ArrayList<IntPair>();
    private final int requestId = requestIds.incrementAndGet();
    private boolean requested;

    SticonSelectionAdapter(SticonSelectionView owner) {
        this.owner = owner;
    }

    /** Replaces the pairs shown (null empties the grid). */
    final void setItems(List<? extends IntPair> list) {
        StickerManager.getInstance().getRequestDispatcher().cancel(requestId);
        requested = false;
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    /** The image key of a pair, as the selection view builds it when a pair is picked. */
    static StickerItem keyOf(IntPair pair) {
        SticonCache cache = SticonCache.getInstance();
        String keyword = pair instanceof Sticon ? ((Sticon) pair).keyword : cache.getPath(pair.second);
        return StickerItem.createSticon(pair.first, cache.getCount(pair.first), pair.second, keyword);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public IntPair getItem(int position) {
        return (position >= 0 && position < items.size()) ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView;
        if (convertView instanceof ImageView) {
            imageView = (ImageView) convertView;
        } else {
            imageView = new ImageView(parent.getContext());
            int size = DisplayUtils.dpToPx(owner.vertical ? 48.0f : 40.0f);
            imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            int padding = DisplayUtils.dpToPx(4.0f);
            imageView.setPadding(padding, padding, padding, padding);
        }
        Bitmap bitmap = ImageCache.getInstance().getBitmap(keyOf(items.get(position)));
        imageView.setImageBitmap(bitmap);
        if (bitmap == null) {
            requestMissing();
        }
        return imageView;
    }

    /** Asks once per list for every image that is not in memory yet. */
    private void requestMissing() {
        if (requested) {
            return;
        }
        requested = true;
        List<StickerItem> missing = new ArrayList<StickerItem>();
        ImageCache cache = ImageCache.getInstance();
        for (IntPair pair : items) {
            StickerItem key = keyOf(pair);
            if (cache.getBitmap(key) == null) {
                missing.add(key);
            }
        }
        if (!missing.isEmpty()) {
            StickerManager.getInstance().getRequestDispatcher().submit(requestId, missing, this);
        }
    }

    private void redraw() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onImagesLoaded(Map images) {
        if (images != null && !images.isEmpty()) {
            redraw();
        }
    }

    @Override
    public void onBatchFinished(Map images, Map exceptions) {
        // Failed images stay blank; the batch is not asked again for this list.
        redraw();
    }
}
