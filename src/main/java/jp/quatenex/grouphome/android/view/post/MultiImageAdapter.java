package jp.quatenex.grouphome.android.view.post;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.customview.StickerView;
import jp.quatenex.myhome.android.model.PhotoSize;
import jp.quatenex.myhome.android.model.StickerModel;
import jp.quatenex.myhome.android.model2.DownloadMedia;
import jp.quatenex.myhome.android.model2.MediaKind;

import unnamed.DisplayUtils;

/**
 * The cells of a post's horizontal image row: square thumbnails of its photos and videos (videos
 * with a play cover), or its stickers at their own size. Images come from the view's listener.
 */
final class MultiImageAdapter extends BaseAdapter {
    final PostMultiImageHorizontalView view;

    MultiImageAdapter(PostMultiImageHorizontalView view) {
        this.view = view;
    }

    @Override
    public final int getCount() {
        if (view.post == null || view.displayType == null) {
            return 0;
        }
        if (view.displayType == MultiImageDisplayType.TYPE_STICKER) {
            return view.post.content.stickers == null ? 0 : view.post.content.stickers.size();
        }
        return view.items.size();
    }

    @Override
    public final Object getItem(int position) {
        return view.displayType == MultiImageDisplayType.TYPE_STICKER
                ? view.post.content.stickers.get(position) : view.items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        RelativeLayout cell = (RelativeLayout) convertView;
        if (cell == null) {
            cell = new RelativeLayout(parent.getContext());
            StickerView image = new StickerView(parent.getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.addView(image, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT));
            ImageView cover = new ImageView(parent.getContext());
            cover.setImageResource(R.drawable.img_ph_video);
            cover.setBackgroundColor(PostMultiImageHorizontalView.overlayColor);
            cover.setScaleType(ImageView.ScaleType.CENTER);
            cell.addView(cover, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT));
        }
        StickerView image = (StickerView) cell.getChildAt(0);
        View cover = cell.getChildAt(1);
        int gap = position < getCount() - 1 ? DisplayUtils.dpToPx(2.0f) : 0;
        int height = parent.getLayoutParams() != null ? parent.getLayoutParams().height : parent.getHeight();
        if (view.displayType == MultiImageDisplayType.TYPE_STICKER) {
            StickerModel sticker = (StickerModel) getItem(position);
            cover.setVisibility(View.GONE);
            cell.setLayoutParams(new ViewGroup.LayoutParams(sticker.width + gap, height));
            cell.setPadding(0, 0, gap, 0);
            // The key is the post followed by the sticker's place in it, as the grid view makes it.
            view.listener.loadStickerImage(sticker, image, view.post.message + position);
        } else {
            DownloadMedia media = (DownloadMedia) getItem(position);
            cover.setVisibility(media.mediaType == MediaKind.VIDEO || media.mediaType == MediaKind.SNAP
                    ? View.VISIBLE : View.GONE);
            cell.setLayoutParams(new ViewGroup.LayoutParams(height + gap, height));
            cell.setPadding(0, 0, gap, 0);
            view.listener.loadImage(media.buildUrl(PhotoSize.MULTI_PHOTO), image);
        }
        return cell;
    }
}
