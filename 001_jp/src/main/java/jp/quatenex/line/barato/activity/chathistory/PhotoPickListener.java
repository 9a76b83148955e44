package jp.quatenex.line.barato.activity.chathistory;

import android.content.ClipData;
import android.net.Uri;
import android.view.DragEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * Images and videos dragged onto the chat screen are sent into the chat: the images together,
 * each video on its own.
 */
final class PhotoPickListener implements View.OnDragListener {
    final ChatHistoryActivity activity;

    PhotoPickListener(ChatHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onDrag(View view, DragEvent event) {
        if (event.getAction() != DragEvent.ACTION_DROP) {
            // Accepting the start is what makes the drop arrive.
            return event.getAction() == DragEvent.ACTION_DRAG_STARTED;
        }
        ClipData clip = event.getClipData();
        if (clip == null) {
            return false;
        }
        ArrayList<Uri> images = new ArrayList<Uri>();
        for (int i = 0; i < clip.getItemCount(); i++) {
            Uri uri = clip.getItemAt(i).getUri();
            if (uri == null) {
                continue;
            }
            String type = activity.getContentResolver().getType(uri);
            if (type != null && type.startsWith("video/")) {
                activity.getAttachmentHandler().sendValidatedVideo(uri);
            } else {
                images.add(uri);
            }
        }
        if (!images.isEmpty()) {
            activity.getAttachmentHandler().sendImages(images);
        }
        return true;
    }
}
