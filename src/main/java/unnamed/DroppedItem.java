package unnamed;

import android.net.Uri;

/**
 * One item dropped onto a view: a file by its type and address, or plain text.
 */
public final class DroppedItem {
    public final String mimeType;
    public final Uri uri;
    public final CharSequence text;

    public DroppedItem(String mimeType, Uri uri, CharSequence text) {
        this.mimeType = mimeType;
        this.uri = uri;
        this.text = text;
    }
}
