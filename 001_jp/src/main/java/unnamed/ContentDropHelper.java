package unnamed;

import android.content.ClipDescription;
import android.view.DragEvent;
import android.view.View;

/**
 * Lets content be dragged onto a view: only drags that carry one of the given MIME types are
 * taken, and their events go to the listener.
 */
public final class ContentDropHelper {

    private ContentDropHelper() {
    }

    public static void attach(View view, final View.OnDragListener listener, final String... mimeTypes) {
        view.setOnDragListener(new View.OnDragListener() {
            @Override
            public boolean onDrag(View v, DragEvent event) {
                if (event.getAction() == DragEvent.ACTION_DRAG_STARTED && !accepts(event.getClipDescription(), mimeTypes)) {
                    return false;
                }
                return listener.onDrag(v, event);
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
}
