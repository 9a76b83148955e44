/*
 * Handles drag-and-drop onto a view, filtered by an array of accepted MIME types. A drag is taken
 * up only when its description offers one of those types. On drop, each clip item becomes a
 * DroppedItem: a media URI, another URI with a type guessed from its extension, or plain text. The
 * batch goes to the DropHandler, whose answer becomes the result. Intent items are not collected;
 * they are launched instead, but only if they resolve to an exported activity.
 */
package unnamed;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.provider.MediaStore;
import android.view.DragEvent;
import android.view.View;
import android.webkit.MimeTypeMap;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

final class DragDropListener implements View.OnDragListener {
    final String[] mimeTypes;
    final View view;
    final DropHandler listener;

    @Override
    public final boolean onDrag(View view, DragEvent event) {
        boolean handled = false;
        // Any action other than the three below returns false.
        switch(event.getAction()) {
            case DragEvent.ACTION_DRAG_STARTED:
                // Returning false here, which includes the case where mimeTypes is null, tells
                // Android that this view wants no further events for this drag.
                if (this.mimeTypes != null) {
                    String[] arr = this.mimeTypes;
                    int i = 0;

                    for(int len = arr.length; i < len; ++i) {
                        String mimeType = arr[i];
                        if (event.getClipDescription().hasMimeType(mimeType)) {
                            handled = true;
                            break;
                        }
                    }
                }
                break;
            case DragEvent.ACTION_DRAG_ENTERED:
                this.view.requestFocus();
                handled = true;
                break;
            case DragEvent.ACTION_DROP:
                this.view.requestFocus();
                ClipData clipData = event.getClipData();
                List resultData = new ArrayList();
                if (clipData != null) {
                    for (int i = 0; i < clipData.getItemCount(); ++i) {
                        ClipData.Item item = clipData.getItemAt(i);
                        if (item.getUri() != null) {
                            String scheme = item.getUri().getScheme();
                            String url = item.getUri().toString();
                            // A content URI is kept only when it lies under the MediaStore image
                            // or video tables. It is labelled image/jpeg or video/mp4 without
                            // checking the item's real type, and other content URIs are dropped.
                            if (scheme.equals("content")) {
                                if (MimeFilter.accepts("image/jpeg", this.mimeTypes) && (url.startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString()) || url.startsWith(MediaStore.Images.Media.INTERNAL_CONTENT_URI.toString()))) {
                                    resultData.add(new DroppedItem("image/jpeg", item.getUri(), null));
                                } else if (MimeFilter.accepts("video/mp4", this.mimeTypes) && (url.startsWith(MediaStore.Video.Media.EXTERNAL_CONTENT_URI.toString()) || url.startsWith(MediaStore.Video.Media.INTERNAL_CONTENT_URI.toString()))) {
                                    resultData.add(new DroppedItem("video/mp4", item.getUri(), null));
                                }
                            } else {
                                // For other schemes the type comes from the file extension of the
                                // URL-encoded URI string, and the item is kept only if MimeFilter
                                // accepts that type. An encoding failure just skips the item.
                                try {
                                    MimeTypeMap mimeMap = MimeTypeMap.getSingleton();
                                    String urlEncodedUrl = URLEncoder.encode(url, "UTF-8");
                                    String extension = MimeTypeMap.getFileExtensionFromUrl(urlEncodedUrl);
                                    String mimeType = mimeMap.getMimeTypeFromExtension(extension);
                                    if (MimeFilter.accepts(mimeType, this.mimeTypes)) {
                                        resultData.add(new DroppedItem(mimeType, item.getUri(), null));
                                    }
                                } catch (UnsupportedEncodingException e) {
                                }
                            }
                        } else if (item.getIntent() != null) {
                            try {
                                Context context = this.view.getContext();
                                // A copy is launched with its selector removed and every URI
                                // permission grant flag cleared, so the started activity receives
                                // no URI grants from this intent.
                                Intent intent = new Intent(item.getIntent());
                                intent.setSelector(null);
                                intent.setFlags(intent.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                                        | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                                        | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                                        | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
                                // An intent that resolves to nothing, or to an activity that is
                                // not exported, is not started. Any failure while starting is
                                // ignored.
                                if (isExportedActivity(context, intent)) {
                                    context.startActivity(intent);
                                }
                            } catch (Exception e) {
                            }
                        } else if (item.getText() != null) {
                            resultData.add(new DroppedItem(null, null, item.getText()));
                        }
                    }
                }

                // The handler is not called for an empty batch, and the drop then reports false.
                if (!resultData.isEmpty()) {
                    handled = this.listener.onDrop(resultData);
                }
        }

        return handled;
    }

    /**
     * Resolves with the package manager and no flags; a null result means nothing matches.
     */
    private static boolean isExportedActivity(Context context, Intent intent) {
        ActivityInfo info = intent.resolveActivityInfo(context.getPackageManager(), 0);
        return info != null && info.exported;
    }

    DragDropListener(String[] stringArr, View v, DropHandler listener) {
        this.mimeTypes = stringArr;
        this.view = v;
        this.listener = listener;
    }
}
