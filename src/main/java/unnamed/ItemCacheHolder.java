package unnamed;

import android.util.SparseArray;

import jp.quatenex.gallery.android.media.ChatImageItem;

/**
 * The chat photo viewer's items by page, for one chat, so pages need not be read from the cursor
 * again. The viewer registers it in ServiceLocator and clears it when it closes.
 */
public final class ItemCacheHolder {

    public final String chatId;
    private final SparseArray<ChatImageItem> items = new SparseArray<ChatImageItem>();

    public ItemCacheHolder(String chatId) {
        this.chatId = chatId;
    }

    public synchronized ChatImageItem get(int position) {
        return items.get(position);
    }

    public synchronized void put(int position, ChatImageItem item) {
        items.put(position, item);
    }

    public synchronized void clear() {
        items.clear();
    }
}
