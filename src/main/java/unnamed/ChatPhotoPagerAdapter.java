package unnamed;

import android.database.Cursor;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import java.util.ArrayList;

import jp.quatenex.gallery.android.fragment.AlbumFragment;
import jp.quatenex.gallery.android.media.ChatImageItem;
import jp.quatenex.gallery.android.media.ChatImageSet;

/**
 * The pages of the chat photo viewer, one a chat image: from the provider's cursor of the chat's
 * image messages, or from a set of items the album picker hands over.
 */
public final class ChatPhotoPagerAdapter extends FragmentStatePagerAdapter {

    final String chatId;
    final int chatType;
    private Cursor cursor;
    private ArrayList imageSet;
    private boolean pagesReset;

    public ChatPhotoPagerAdapter(FragmentManager fragmentManager, String chatId, int chatType) {
        super(fragmentManager);
        this.chatId = chatId;
        this.chatType = chatType;
    }

    /** Shows the rows of cursor, as the pager is told; the previous cursor is closed. */
    public void changeCursor(Cursor newCursor) {
        if (cursor != null && cursor != newCursor) {
            cursor.close();
        }
        cursor = newCursor;
        ItemCacheHolder cache = cache();
        if (cache != null) {
            cache.clear();
        }
        notifyDataSetChanged();
    }

    /** Shows these items instead of a cursor. */
    public void setImageSet(ChatImageSet set) {
        imageSet = new ArrayList(set.getItems());
    }

    public int getImageCount() {
        if (imageSet != null) {
            return imageSet.size();
        }
        return cursor == null || cursor.isClosed() ? 0 : cursor.getCount();
    }

    /** The item of the page at position, or null. */
    public ChatImageItem getImageItem(int position) {
        if (position < 0 || position >= getImageCount()) {
            return null;
        }
        if (imageSet != null) {
            return (ChatImageItem) imageSet.get(position);
        }
        ItemCacheHolder cache = cache();
        ChatImageItem item = cache == null ? null : cache.get(position);
        if (item == null && cursor.moveToPosition(position)) {
            item = new ChatImageItem();
            item.chatId = chatId;
            item.serverMessageId = cursor.getString(cursor.getColumnIndex(ChatHistoryTable.serverIdColumn.name));
            item.localMessageId = cursor.getLong(cursor.getColumnIndex(ChatHistoryTable.idColumn.name));
            item.time = cursor.getLong(cursor.getColumnIndex(ChatHistoryTable.createdTimeColumn.name));
            ChatHistoryParameters parameters = new ChatHistoryParameters(
                    cursor.getString(cursor.getColumnIndex(ChatHistoryTable.parameterColumn.name)));
            item.downloadUrl = parameters.getDownloadUrl();
            item.previewUrl = parameters.getPreviewUrl();
            item.obsPop = parameters.getObsPop();
            item.expireTime = parameters.getFileExpireTimestamp();
            if (cache != null) {
                cache.put(position, item);
            }
        }
        return item;
    }

    private ItemCacheHolder cache() {
        ItemCacheHolder cache = (ItemCacheHolder) ServiceLocator.getInstance().getService(ItemCacheHolder.class);
        return cache != null && chatId != null && chatId.equals(cache.chatId) ? cache : null;
    }

    /**
     * The pages the pager shows are made again now, so that they register with the screen, whose
     * cache of page views its caller has just cleared.
     */
    public void resetPages(ViewPager pager) {
        pagesReset = true;
        notifyDataSetChanged();
        pagesReset = false;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    public void release() {
        changeCursor(null);
        imageSet = null;
    }

    @Override
    public Fragment getItem(int position) {
        return AlbumFragment.newInstance(position, getImageItem(position));
    }

    @Override
    public int getCount() {
        return getImageCount();
    }

    @Override
    public int getItemPosition(Object object) {
        return pagesReset ? POSITION_NONE : POSITION_UNCHANGED;
    }
}
