/*
 * Lays out a post's photos and videos, or its stickers, as tiles placed by margins inside a
 * RelativeLayout, and sends taps and long presses to a PostMultiImageListener. bind collects the
 * items for the chosen mode, has layoutItems build or reuse one tile per item, then sets each
 * tile's badges and asks the listener to load its image. onMeasure places the tiles: media fill a
 * three-column grid of square cells, and stickers stack downward at their own sizes. Each tile's
 * thumbnail carries its index as a tag, so the click handlers can map a tap back to its item.
 */
package jp.quatenex.grouphome.android.view.post;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.customview.StickerView;
import jp.quatenex.myhome.android.model.PhotoSize;
import jp.quatenex.myhome.android.model.StickerModel;
import jp.quatenex.myhome.android.model2.DownloadMedia;
import jp.quatenex.myhome.android.model2.MediaKind;
import jp.quatenex.myhome.android.model2.Post;

import unnamed.DisplayUtils;

/**
 * Container to show multiple image(video, snap) contents in a matrix.
 */
public class PostMultiImageGridOrVerticalView extends RelativeLayout implements OnClickListener, OnLongClickListener {

    /**
     * Translucent black drawn behind the video cover icon so that it dims the thumbnail under it.
     */
    private static final int overlayColor = Color.parseColor("#33000000");

    /**
     * Media for photo/video mode, with images first and then videos, so a tile index is also a
     * position in this list; sticker mode leaves it empty.
     */
    List items = new ArrayList();

    /**
     * Tiles built by layoutItems and reused by index across binds; children are 0 the thumbnail
     * StickerView, 1 the video cover, 2 the glasses badge. The list only grows.
     */
    private ArrayList itemViews = new ArrayList();

    private MultiImageDisplayType displayType;
    private PostMultiImageListener listener;
    private Post post;
    /**
     * Number of tiles the current bind uses; onMeasure lays out only this many, even when
     * itemViews holds more.
     */
    private int count;

    public PostMultiImageGridOrVerticalView(Context context) {
        super(context);
        setOnClickListener(this);
        setOnLongClickListener(this);
    }

    public void setOnPostMultiImageViewListener(PostMultiImageListener listener) {
        this.listener = listener;
    }

    /**
     * Assumes the listener is already set, since every item load goes through it.
     */
    public final void bind(Post post, MultiImageDisplayType displayType) {
        this.post = post;
        this.displayType = displayType;
        items.clear();

        // displayType is assigned above before this switch because layoutItems also branches on
        // it.
        switch (this.displayType) {
        case TYPE_PHOTO_AND_VIDEO:
            if (this.post.content.images != null)
                items.addAll(this.post.content.images);
            if (this.post.content.videos != null)
                items.addAll(this.post.content.videos);

            // Two images and one video give count 3: indexes 0 and 1 are images and index 2 is the
            // video.
            count = items.size();
            layoutItems(count);

            for (int index = 0; index < count; index++) {
                ViewGroup itemView = (ViewGroup) itemViews.get(index);
                StickerView thumbnailView = (StickerView) itemView.getChildAt(0);

                // Child 2, the glasses badge, is only used in sticker mode.
                itemView.getChildAt(2).setVisibility(View.GONE); // off
                                                                 // display_count
                DownloadMedia item = (DownloadMedia) items.get(index);

                // Child 1, the dimmed play cover, is shown for video and snap media only.
                if (item.mediaType == MediaKind.VIDEO || item.mediaType == MediaKind.SNAP) {
                    itemView.getChildAt(1).setVisibility(View.VISIBLE);
                } else {
                    itemView.getChildAt(1).setVisibility(View.GONE);
                }

                String photoUrl = item.buildUrl(PhotoSize.MULTI_PHOTO);

                listener.loadImage(photoUrl, thumbnailView);
            }
            break;

        case TYPE_STICKER:
            // Unlike images and videos, the sticker list is read without a null check, so it must
            // exist in this mode.
            count = this.post.content.stickers.size();
            // not support any mini, grid format.
            layoutItems(count);

            for (int index = 0; index < count; index++) {
                StickerModel sticker = (StickerModel) this.post.content.stickers.get(index);

                ViewGroup itemView = (ViewGroup) itemViews.get(index);
                StickerView stickerView = (StickerView) itemView.getChildAt(0);

                itemView.getChildAt(1).setVisibility(View.GONE); // off
                                                                 // overray
                if (sticker.type != null && (sticker.type.hasAnimation() || sticker.type.hasSound())) {
                    itemView.getChildAt(2).setVisibility(View.VISIBLE);
                } else {
                    itemView.getChildAt(2).setVisibility(View.GONE);
                }

                // A sticker without text gets the post message plus its index, so message "hi" at
                // index 1 gives "hi1". The value is written into the sticker model itself, so it
                // persists on later binds.
                if (sticker.text == null) {
                    sticker.text = this.post.message + index;
                }

                listener.loadStickerImage(sticker, stickerView, sticker.text);
            }
            break;
        }
    }

    /**
     * Detaches every tile, then for each index reuses itemViews[index], or builds a new tile when
     * get throws because the list is too short. Indexes rise from 0, so an appended tile lands at
     * that same index. Tiles beyond count stay cached but detached.
     */
    private void layoutItems(int count) {
        this.removeAllViews();

        Context context = getContext();
        for (int index = 0; index < count; index++) {
            ViewGroup itemView;
            try {
                itemView = (ViewGroup) itemViews.get(index);
            } catch (Exception e) {
                StickerView imageView = new StickerView(context);
                imageView.setAdjustViewBounds(true);
                imageView.setOnClickListener(this);
                imageView.setOnLongClickListener(this);
                itemView = new RelativeLayout(context);
                itemView.addView(imageView, new RelativeLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

                ImageView coverView = new ImageView(context);
                coverView.setImageResource(R.drawable.img_ph_video);
                coverView.setBackgroundColor(overlayColor);
                coverView.setScaleType(ScaleType.CENTER);
                itemView.addView(coverView, new RelativeLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

                ImageView displayCountView = new ImageView(context);
                displayCountView.setPadding(0, 0, DisplayUtils.dpToPx(16.5f), 0);
                displayCountView.setImageResource(R.drawable.ico_glasses);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                itemView.addView(displayCountView, layoutParams);

                itemViews.add(itemView);
            }

            switch (displayType) {
            case TYPE_PHOTO_AND_VIDEO:
                itemView.setBackgroundColor(getResources().getColor(R.color.bg_photo_loading));
                break;
            case TYPE_STICKER:
                itemView.setBackgroundDrawable(null);
                break;
            }

            // The index tag lets onClick and onLongClick find the item for a tapped thumbnail.
            itemView.getChildAt(0).setTag(Integer.valueOf(index));

            addView(itemView);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        getContext();

        int horizontalPadding = getPaddingLeft() + getPaddingRight();
        int width = MeasureSpec.getSize(widthMeasureSpec) - horizontalPadding;
        int spacePixel = DisplayUtils.dpToPx(5.5f);
        // Three columns share the width with two gaps of 5.5dp. For example, width 330px with an
        // 11px gap gives (330 - 22) / 3 = 102, and index 4 at column 1, row 1 gets both margins
        // 113.
        int thumbnailWidth = (width - (spacePixel * 2)) / 3;

        // Each sticker's top margin is the running sum of the heights of the stickers above it.
        int stickerOffsetY = 0;

        for (int index = 0; index < count; index++) {
            int x = index % 3;
            int y = index / 3;

            View view = (View) itemViews.get(index);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();

            switch (displayType) {
            case TYPE_PHOTO_AND_VIDEO:
                layoutParams.leftMargin = x * (thumbnailWidth + spacePixel);
                layoutParams.topMargin = y * (thumbnailWidth + spacePixel);

                layoutParams.width = thumbnailWidth;
                layoutParams.height = thumbnailWidth;
                break;

            case TYPE_STICKER:
                StickerModel sticker = (StickerModel) this.post.content.stickers.get(index);

                layoutParams.leftMargin = 0;
                layoutParams.topMargin = stickerOffsetY;
                layoutParams.width = sticker.width;
                layoutParams.height = sticker.height;
                stickerOffsetY += sticker.height;
                break;
            }
        }
        // Margins and sizes are set before super.onMeasure, so the RelativeLayout measures with
        // the new values.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onClick(View v) {
        // Only tile thumbnails are StickerViews; a tap on any other view, such as the container,
        // reports the post instead.
        if (v instanceof StickerView) {
            int index = (Integer) v.getTag();

            switch (displayType) {
            case TYPE_PHOTO_AND_VIDEO:
                DownloadMedia photo = (DownloadMedia) items.get(index);
                listener.onAttachmentClick(v, post, photo, index);
                break;
            case TYPE_STICKER:
                StickerModel sticker = (StickerModel) this.post.content.stickers.get(index);
                listener.onClickSticker(v, post, sticker);
                break;
            }
        } else {
            listener.onPostChanged(post);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // Long presses on photo tiles, and sticker actions the listener declines, fall through to
        // onPostLongClick.
        if (v instanceof StickerView) {
            switch (displayType) {
            case TYPE_PHOTO_AND_VIDEO:
                break;
            case TYPE_STICKER:
                int index = (Integer) v.getTag();
                StickerModel sticker = (StickerModel) this.post.content.stickers.get(index);
                if (listener.onStickerAction(v, post, sticker, null)) {
                    return true;
                }
                break;
            default:
                throw new RuntimeException("Wrong type");
            }
        }
        return listener.onPostLongClick(v, post);
    }
}
