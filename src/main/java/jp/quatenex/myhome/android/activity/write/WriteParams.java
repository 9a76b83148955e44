/*
 * Parcelable bundle holding the initial content of a post, from text and visibility to media and
 * location. Setters return this for chaining, and the array setters drop null entries through
 * mergeNonNull. writeToParcel writes the fields in a fixed order that any reader must follow.
 */
package jp.quatenex.myhome.android.activity.write;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.lang.reflect.Array;
import java.util.List;

import jp.quatenex.line.barato.common.access.StickerInfo;
import jp.quatenex.line.barato.model.Location;
import jp.quatenex.linecafe.android.api.model.post.LocationModel;
import jp.quatenex.myhome.android.model.GroupSourceType;

import unnamed.ClassNamer;
import unnamed.CollectionUtils;

public final class WriteParams implements Parcelable {

    public final static Parcelable.Creator CREATOR =
                                                new WriteParamsCreator();

    public char mode = 't';
    public boolean enabled = true;
    public String title;
    public String body;
    public GroupSourceType visibility = GroupSourceType.UNDEFINED;
    public String tag;
    public String memo;
    public StickerInfo sticker;
    public Uri[] images;
    public Uri[] videos;
    public OBSCopy[] obsCopies;
    public LocationModel location;

    public WriteParams() {
    }

    /**
     * Copies the non-null entries of list, then those of objects, into a new array of class1's
     * type. The array is sized for both inputs, so skipped nulls leave null slots at the end: a
     * list [a, null] with objects [b] gives [a, b, null]. Returns null when nothing was copied,
     * including for null or empty inputs.
     */
    public static Object[] mergeNonNull(Class<?> class1, List<?> list, Object... objects) {
        int listSize = CollectionUtils.isNotEmpty(list) ? list.size() : 0;
        int arraySize = CollectionUtils.isNotEmpty(objects) ? objects.length : 0;
        Object[] obj = (Object[]) Array.newInstance(class1, listSize + arraySize);
        int index = 0;
        for (int i = 0; i < listSize; i++) {
            Object o = list.get(i);
            if (o != null) {
                obj[index] = o;
                index++;
            }
        }
        for (int i = 0; i < arraySize; i++) {
            Object o = objects[i];
            if (o != null) {
                obj[index] = o;
                index++;
            }
        }
        return index <= 0 ? null : obj;
    }

    /**
     * Copies parcelables into a new array of class1's type so the result can be cast to that array
     * type, such as Uri[]. Every element must be an instance of class1, or arraycopy throws
     * ArrayStoreException. Null or empty input gives null.
     */
    static Object[] toTypedArray(Parcelable[] parcelables, Class<?> class1) {
        int length = CollectionUtils.isNotEmpty(parcelables) ? parcelables.length : 0;
        Object[] result;
        if (length > 0) {
            result = (Object[]) Array.newInstance(class1, length);
            System.arraycopy(parcelables, 0, result, 0, length);
        } else {
            result = null;
        }
        return result;
    }

    @Override
	public final int describeContents() {
        return 0;
    }

    public final WriteParams setLocation(final Location location) {
        this.location = LocationModel.fromLocation(location);
        return this;
    }

    public final WriteParams setImages(final List<Uri> images, final Uri... images1) {
        this.images = (Uri[]) mergeNonNull(Uri.class, images, images1);
        return this;
    }

    public final WriteParams setVideos(final Uri... videos) {
        this.videos = (Uri[]) mergeNonNull(Uri.class, null, videos);
        return this;
    }

    @Override
    public final String toString() {
        return ClassNamer.describe(this);
    }

    @Override
	public final void writeToParcel(Parcel out, int flags) {
        out.writeString(Character.toString(mode));
        out.writeInt(enabled ? 1 : 0);
        out.writeString(title);
        out.writeString(body);
        // A null visibility is written as UNDEFINED's ordinal, and mode goes out as a
        // one-character string.
        out.writeInt(visibility != null ? visibility.ordinal() : GroupSourceType.UNDEFINED.ordinal());
        out.writeString(tag);
        out.writeString(memo);
        out.writeParcelable(sticker, flags);
        out.writeParcelableArray(images, flags);
        out.writeParcelableArray(videos, flags);
        out.writeParcelableArray(obsCopies, flags);
        out.writeParcelable(location, flags);
    }
}
