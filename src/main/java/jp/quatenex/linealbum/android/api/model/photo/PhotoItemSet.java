/*
 * Keeps an ordered list of photo items in which addItem allows one entry per photoId: an earlier
 * entry with the same id is dropped and the new one goes at the end. The list travels through a
 * Parcel as a typed list, and each element comes back as a PhotoItemModel.
 */
package jp.quatenex.linealbum.android.api.model.photo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

public class PhotoItemSet implements Parcelable {

    public static final Parcelable.Creator CREATOR = new PhotoItemSetCreator();
    private ArrayList items;

    public PhotoItemSet() {
        items = new ArrayList();
    }

    public PhotoItemSet(Parcel parcel) {
        items = new ArrayList();
        parcel.readTypedList(items, jp.quatenex.linealbum.android.api.model.photo.PhotoItemModel.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeTypedList(items);
    }

    /**
     * Returns the live list rather than a copy, so changes made through it skip the photoId check
     * in addItem.
     */
    public final ArrayList getItems() {
        return items;
    }

    public final int getSize() {
        return items.size();
    }

    public final void addItem(PhotoItemModel photoitemmodel) {
        removeItem(photoitemmodel);
        items.add(photoitemmodel);
    }

    public final void removeItem(PhotoItemModel photoitemmodel) {
        for (Iterator iterator = items.iterator(); iterator.hasNext(); ) {
            PhotoItemModel item = (PhotoItemModel) iterator.next();
            if (item.photoId == photoitemmodel.photoId) {
                // The loop breaks right after the removal because the iterator would throw
                // ConcurrentModificationException once the list has changed; only the first entry
                // with a matching id is removed.
                items.remove(item);
                break;
            }
        }

    }

    public final void clear() {
        items.clear();
    }

    /**
     * Appends the other set's item objects as they are, without the photoId check.
     */
    public final void addAll(PhotoItemSet photoitemset) {
        items.addAll(photoitemset.items);
    }

    public final boolean containsId(long l) {
        PhotoItemModel photoitemmodel;
        Iterator iterator = items.iterator();

        do {
            if (!iterator.hasNext())
                return false;
            photoitemmodel = (PhotoItemModel) iterator.next();
        } while (photoitemmodel.photoId != l);

        return true;
    }

}
