package unnamed;

import android.net.Uri;

/**
 * Something attached to a post or message being written: its kind of media, and how many items
 * it adds to the attachment limit.
 */
public abstract class AttachmentItem {

    /** The media's MIME type and address, for an attachment that is one picked file. */
    public String mimeType;
    public Uri uri;
    /** Text that comes with the attachment, appended to what is being written. */
    public CharSequence text;

    /** Takes attachment into this item; false when the item cannot hold it. */
    public abstract boolean add(Object attachment);

    /** Drops attachment from this item; false when the item did not hold it. */
    public abstract boolean remove(Object attachment);

    /** How many attachments the item holds. */
    public abstract int getCount();

    /** What the item counts for against the attachment limit. */
    public abstract int getSize();

    /** Ends the item's selection, when another item is chosen. */
    public abstract void deactivate();

    /** Frees what the item holds, when the screen closes. */
    public abstract void release();
}
