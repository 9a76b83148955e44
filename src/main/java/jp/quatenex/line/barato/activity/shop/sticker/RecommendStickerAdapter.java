package jp.quatenex.line.barato.activity.shop.sticker;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import jp.quatenex.toybox.drawablefactory.DImageView;

import unnamed.ImageManager;
import unnamed.StickerResource;

/**
 * The packages a detail screen recommends, one icon each in a sideways list; an icon opens its
 * package's detail.
 */
public final class RecommendStickerAdapter extends RecyclerView.Adapter<RecommendStickerAdapter.IconHolder> {
    private final List<ListItem> items;
    private final ImageManager imageManager;

    public RecommendStickerAdapter(List<ListItem> items, ImageManager imageManager) {
        this.items = items;
        this.imageManager = imageManager;
    }

    /** The list changed: shows it again. */
    public final void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final IconHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new IconHolder(new DImageView(parent.getContext()));
    }

    @Override
    public final void onBindViewHolder(IconHolder holder, int position) {
        final ListItem item = items.get(position);
        imageManager.loadSticker(holder.icon, StickerResource.create(item.getPackageId(), item.getVersion(), null), null);
        holder.icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShopStickerDetailActivity.start(view.getContext(), item.getPackageId(), false);
            }
        });
    }

    static final class IconHolder extends RecyclerView.ViewHolder {
        final DImageView icon;

        IconHolder(DImageView icon) {
            super(icon);
            this.icon = icon;
        }
    }
}
