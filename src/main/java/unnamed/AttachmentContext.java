package unnamed;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

import jp.quatenex.linecafe.android.api.model.post.MediaAttachmentModel;

/**
 * The attachment lists of one post being written. Each list registers here; release frees the
 * thumbnails they hold when the screen closes.
 */
public final class AttachmentContext {
    private final List<AttachmentListAdapter> adapters = new ArrayList<AttachmentListAdapter>();

    final void register(AttachmentListAdapter adapter) {
        adapters.add(adapter);
    }

    /** The items of every list, in the order the lists were made. */
    final List<MediaAttachmentModel> getItems() {
        List<MediaAttachmentModel> items = new ArrayList<MediaAttachmentModel>();
        for (AttachmentListAdapter adapter : adapters) {
            items.addAll(adapter.getItems());
        }
        return items;
    }

    public final void release() {
        for (MediaAttachmentModel item : getItems()) {
            Bitmap thumbnail = item.thumbnail;
            item.thumbnail = null;
            if (thumbnail != null && !thumbnail.isRecycled()) {
                thumbnail.recycle();
            }
        }
        for (AttachmentListAdapter adapter : adapters) {
            adapter.clear();
        }
        adapters.clear();
    }
}
