package jp.quatenex.gallery.android.media;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collection;

/**
 * An ordered set of gallery items, e.g. the picker's selection ("selectedItems") or the photos
 * being made into an album ("saveMediaItems"); items are told apart by id.
 */
public class MediaSet implements Parcelable {

    public static final Parcelable.Creator<MediaSet> CREATOR = new Parcelable.Creator<MediaSet>() {
        @Override
        public MediaSet createFromParcel(Parcel in) {
            MediaSet set = new MediaSet();
            in.readTypedList(set.items, MediaItem.CREATOR);
            return set;
        }

        @Override
        public MediaSet[] newArray(int size) {
            return new MediaSet[size];
        }
    };

    private final ArrayList<MediaItem> items = new ArrayList<MediaItem>();

    public MediaSet() {
    }

    public final synchronized ArrayList getItems() {
        return items;
    }

    /** The list itself, as getItems. */
    public final ArrayList get() {
        return items;
    }

    public final synchronized MediaItem get(int index) {
        return items.get(index);
    }

    public final synchronized MediaItem getItem(int index) {
        return index >= 0 && index < items.size() ? items.get(index) : null;
    }

    public final synchronized void setItems(Collection newItems) {
        items.clear();
        if (newItems != null) {
            items.addAll(newItems);
        }
    }

    public final synchronized int size() {
        return items.size();
    }

    public final int getCount() {
        return size();
    }

    public final synchronized void add(MediaItem item) {
        items.add(item);
    }

    public final synchronized void addAll(Collection newItems) {
        items.addAll(newItems);
    }

    public final synchronized boolean contains(MediaItem item) {
        return items.contains(item);
    }

    /** Removes the item with this id. */
    public final synchronized void remove(long id) {
        for (int i = items.size() - 1; i >= 0; i--) {
            if (items.get(i).id == id) {
                items.remove(i);
            }
        }
    }

    /** The chat image item whose message object is key, or null. */
    public final synchronized MediaItem findItem(String key) {
        for (MediaItem item : items) {
            if (key != null && key.equals(item.chatObjectId)) {
                return item;
            }
        }
        return null;
    }

    public final synchronized void clear() {
        items.clear();
    }

    @Override
    public synchronized void writeToParcel(Parcel out, int flags) {
        out.writeTypedList(items);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
