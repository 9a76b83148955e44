package jp.quatenex.gallery.android.media;

import java.util.ArrayList;

/**
 * Chat images picked in the photo viewer, told apart by server message id.
 */
public class ChatImageSet {

    private final ArrayList<ChatImageItem> items = new ArrayList<ChatImageItem>();

    public final synchronized ArrayList getItems() {
        return items;
    }

    public final synchronized int size() {
        return items.size();
    }

    public final int getCount() {
        return size();
    }

    public final synchronized boolean containsMessage(String serverMessageId) {
        return indexOf(serverMessageId) >= 0;
    }

    /** Adds the item unless its message is in the set already. */
    public final synchronized void addItem(ChatImageItem item) {
        if (indexOf(item.serverMessageId) < 0) {
            items.add(item);
        }
    }

    public final synchronized void removeItem(ChatImageItem item) {
        int index = indexOf(item.serverMessageId);
        if (index >= 0) {
            items.remove(index);
        }
    }

    public final void remove(ChatImageItem item) {
        removeItem(item);
    }

    private int indexOf(String serverMessageId) {
        for (int i = 0; i < items.size(); i++) {
            String id = items.get(i).serverMessageId;
            if (id == null ? serverMessageId == null : id.equals(serverMessageId)) {
                return i;
            }
        }
        return -1;
    }
}
