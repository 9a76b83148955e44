/*
 * Shows a post's photos and videos, or its stickers, in a horizontally scrolling list placed
 * inside a parent ListView, with a count label when there are more than three media items. The
 * constructor inflates the layout and hooks up an adapter and the item-click, item-long-click and
 * scroll listeners, each given this view. bind chooses the mode, fills the items or finds the
 * tallest sticker, then refreshes the adapter. onMeasure sets the strip height before the normal
 * measure pass. Taps and long presses on the container or strip are reported as post-level events.
 */
package jp.quatenex.grouphome.android.view.post;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import jp.quatenex.line.barato.R;
import jp.quatenex.myhome.android.model.StickerModel;
import jp.quatenex.myhome.android.model2.Post;
import jp.quatenex.myhome.android.view.HorizontalListViewOnListView;

import unnamed.DisplayUtils;

public class PostMultiImageHorizontalView extends LinearLayout implements OnClickListener, OnLongClickListener {

    static final int overlayColor = Color.parseColor("#33000000");

    PostMultiImageListener listener;
    Post post;
    /**
     * Media for photo/video mode, with images first and then videos; sticker mode leaves it empty.
     */
    List items = new ArrayList();

    MultiImageAdapter adapter;
    HorizontalListViewOnListView listView;
    TextView countText;
    View countContainer;
    MultiImageDisplayType displayType;

    /**
     * Position of the final item in the current mode, or -1 when there are none.
     */
    int lastIndex;
    /**
     * Height of the tallest sticker, which onMeasure uses as the strip height in sticker mode.
     */
    int stickerHeight;

    public PostMultiImageHorizontalView(Context context) {
        super(context);
        setOnClickListener(this);
        setOnLongClickListener(this);
        setOrientation(LinearLayout.VERTICAL);

        inflate(context, R.layout.timeline_multiimage_horizontal, this);

        countContainer = findViewById(R.id.timeline_multiimage_horizontal_count_container);
        countText = (TextView) findViewById(R.id.timeline_multiimage_horizontal_count);

        adapter = new MultiImageAdapter(this);
        listView = (HorizontalListViewOnListView) findViewById(R.id.timeline_multiimage_horizontal_list);

        listView.setWillNotCacheDrawing(true);
        listView.setAdapter(adapter);

        listView.setOnClickListener(this);
        listView.setOnLongClickListener(this);
        listView.setOnItemClickListener(new ItemClickListener(this));
        listView.setOnItemLongClickListener(new ItemLongClickListener(this));

        listView.setOnScrollListener(new ScrollListener(this));
    }

    public void setParentListView(ListView listView) {
        this.listView.setParentListView(listView);
    }

    public void setOnPostMultiImageViewListener(PostMultiImageListener listener) {
        this.listener = listener;
    }

    public void setPaddingLeftOfCountText(int offset) {
        countContainer.setPadding(offset, 0, 0 ,0);
    }

    public final void bind(Post post, MultiImageDisplayType displayType) {
        this.displayType = displayType;
        this.post = post;
        items.clear();

        switch (this.displayType) {
        case TYPE_PHOTO_AND_VIDEO:
            // The horizontal scroll offset is taken from post.cacheVersion here and from
            // post.renderCount in sticker mode.
            listView.setScrollX(post.cacheVersion);
            if (this.post.content.images != null)
                items.addAll(this.post.content.images);
            if (this.post.content.videos != null)
                items.addAll(this.post.content.videos);
            lastIndex = items.size() - 1;

            int count = items.size();
            // The label appears only beyond three items; five items show the video_list_item
            // string formatted with 5.
            if (count > 3) {
                countContainer.setVisibility(View.VISIBLE);
                String contentCountText = getResources().getString(R.string.video_list_item, count);
                countText.setText(contentCountText);
            } else {
                countContainer.setVisibility(View.GONE);
            }
            break;
        case TYPE_STICKER:
            listView.setScrollX(post.renderCount);
            countContainer.setVisibility(View.GONE);
            List stickers = this.post.content.stickers;

            // Reset before the scan so a taller sticker from an earlier bind does not carry over.
            stickerHeight = 0;
            for (StickerModel sticker : (List<StickerModel>) stickers) {
                if (stickerHeight < sticker.height) {
                    stickerHeight = sticker.height;
                }
            }
            lastIndex = stickers.size() - 1;
            break;
        }
        // Refreshing after both branches makes the adapter pick up the new mode and items.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        getContext();

        int height = 0;
        int horizontalPadding;
        int maxThumbnailHeight = 0;
        switch (displayType) {
        case TYPE_PHOTO_AND_VIDEO:
            horizontalPadding = getPaddingLeft() + getPaddingRight();
            // The height is a third of the usable width less two 2dp gaps; width 330px with no
            // padding and 4px gaps gives (330 - 8) / 3 = 107.
            maxThumbnailHeight = (MeasureSpec.getSize(widthMeasureSpec) - horizontalPadding - DisplayUtils.dpToPx(2.0f)
                    * 2)
                    / 3;
            height = maxThumbnailHeight;
            break;
        case TYPE_STICKER:
            height = stickerHeight;
            break;
        default:
            throw new RuntimeException("Wrong type");
        }

        // Written into the layout params before super.onMeasure, so the list is measured at this
        // height.
        listView.getLayoutParams().height = height;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onClick(View v) {
        listener.onPostChanged(post);
    }

    @Override
    public boolean onLongClick(View v) {
        return listener.onPostLongClick(v, post);
    }
}
