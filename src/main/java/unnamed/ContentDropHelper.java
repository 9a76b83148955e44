package unnamed;

import android.content.ClipData;
import android.content.ClipDescription;
import android.view.DragEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets content be dragged onto a view: only drags that carry one of the given MIME types are
 * taken, and a drop hands its items (MIME type, address, text) to the callback.
 */
public final class ContentDropHelper {

    private ContentDropHelper() {
    }

    public static void attach(final View view, final SelectionCallback callback, final String... mimeTypes) {
        view.setOnDragListener(new View.OnDragListener() {
            @Override
            public boolean onDrag(View v, DragEvent event) {
                switch (event.getAction()) {
                    case DragEvent.ACTION_DRAG_STARTED:
                        return accepts(event.getClipDescription(), mimeTypes);
                    case DragEvent.ACTION_DROP:
                        return callback.onItemsSelected(toItems(v, event.getClipData()));
                    default:
                        return true;
                }
            }
        });
    }

    static boolean accepts(ClipDescription description, String[] mimeTypes) {
        if (description == null) {
            return false;
        }
        for (String mimeType : mimeTypes) {
            if (description.hasMimeType(mimeType)) {
                return true;
            }
        }
        return false;
    }

    /** A dropped address takes the type its content provider gives it. */
    static List<AttachmentItem> toItems(View view, ClipData clip) {
        List<AttachmentItem> items = new ArrayList<AttachmentItem>();
        for (int i = 0; clip != null && i < clip.getItemCount(); i++) {
            ClipData.Item clipItem = clip.getItemAt(i);
            AttachmentItem item = new AttachmentItem();
            item.uri = clipItem.getUri();
            item.text = clipItem.getText();
            item.mimeType = item.uri != null ? view.getContext().getContentResolver().getType(item.uri)
                    : clip.getDescription().getMimeType(0);
            items.add(item);
        }
        return items;
    }
}
