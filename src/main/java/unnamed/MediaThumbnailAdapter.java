package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import jp.quatenex.line.barato.R;
import jp.quatenex.linecafe.android.api.model.post.MediaAttachmentModel;
import jp.quatenex.linecafe.android.view.OrderableHorizontalScrollView;

/**
 * Shows photo, video and sticker attachments as thumbnails with their order and a delete button; a
 * tap on a thumbnail opens the item through the listener, when there is one.
 */
final class MediaThumbnailAdapter extends AttachmentListAdapter {
    private final MediaAttachmentListener listener;

    MediaThumbnailAdapter(Context context, OrderableHorizontalScrollView scrollView, AttachmentContext attachmentContext,
            MediaAttachmentListener listener) {
        super(context, scrollView, attachmentContext);
        this.listener = listener;
    }

    @Override
    protected final View createItemView() {
        int size = DisplayUtils.dpToPx(80f);
        FrameLayout item = new FrameLayout(context);
        item.setLayoutParams(new FrameLayout.LayoutParams(size, size));
        item.setPadding(DisplayUtils.dpToPx(2f), 0, DisplayUtils.dpToPx(2f), 0);
        ImageView thumbnail = new ImageView(context);
        thumbnail.setId(R.id.attachment_item_thumbnail);
        thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
        item.addView(thumbnail, new FrameLayout.LayoutParams(size, size));
        TextView order = new TextView(context);
        order.setId(R.id.attachment_item_order);
        order.setTextColor(Color.WHITE);
        order.setBackgroundColor(0x99000000);
        item.addView(order, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.LEFT));
        ImageView delete = new ImageView(context);
        delete.setId(R.id.attachment_item_delete);
        delete.setImageResource(R.drawable.btn_close);
        delete.setContentDescription(context.getString(R.string.delete));
        int button = DisplayUtils.dpToPx(24f);
        item.addView(delete, new FrameLayout.LayoutParams(button, button, Gravity.TOP | Gravity.RIGHT));
        item.setTag(new AttachmentViewHolder(item));
        return item;
    }

    @Override
    protected final void bindItem(int position, int count, MediaAttachmentModel item, View view) {
        AttachmentViewHolder holder = (AttachmentViewHolder) view.getTag();
        bindPosition(position, count, holder);
        ImageView thumbnail = holder.getThumbnailView();
        thumbnail.setImageBitmap(item.thumbnail);
        if (listener != null) {
            final int index = position;
            thumbnail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.openMedia(index);
                }
            });
        }
    }
}
