package unnamed;

import android.net.Uri;

/**
 * Something attached to a post or message being written: its kind of media, and how many items
 * it adds to the attachment limit.
 */
public class AttachmentItem {

    /**
     * The media's MIME type and address, for an attachment that is one picked or dropped file; such an
     * item holds nothing else.
     */
    public String mimeType;
    public Uri uri;
    /** Text that comes with the attachment, appended to what is being written. */
    public CharSequence text;

    /** Takes attachment into this item; false when the item cannot hold it. */
    public boolean add(Object attachment) {
        return false;
    }

    /** Drops attachment from this item; false when the item did not hold it. */
    public boolean remove(Object attachment) {
        return false;
    }

    /** How many attachments the item holds. */
    public int getCount() {
        return uri != null ? 1 : 0;
    }

    /** What the item counts for against the attachment limit. */
    public int getSize() {
        return uri != null ? 1 : 0;
    }

    /** Ends the item's selection, when another item is chosen. */
    public void deactivate() {
    }

    /** Frees what the item holds, when the screen closes. */
    public void release() {
    }
}
