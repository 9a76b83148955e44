package jp.quatenex.line.barato.activity.group;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Collection;

/**
 * The group form's state kept across a restart: the chosen image and the member id sets.
 */
final class GroupFormParcelable implements Parcelable {

    public static final Parcelable.Creator<GroupFormParcelable> CREATOR = new Parcelable.Creator<GroupFormParcelable>() {
        @Override
        public GroupFormParcelable createFromParcel(Parcel in) {
            return new GroupFormParcelable((Uri) in.readParcelable(Uri.class.getClassLoader()), in.createStringArray(),
                    in.createStringArray(), in.createStringArray(), in.createStringArray());
        }

        @Override
        public GroupFormParcelable[] newArray(int size) {
            return new GroupFormParcelable[size];
        }
    };

    private final Uri profileImageUri;
    private final String[] originalMids;
    private final String[] originalFriendMids;
    private final String[] excludedMids;
    private final String[] addedMids;

    GroupFormParcelable(Uri profileImageUri, Collection originalMids, Collection originalFriendMids,
            Collection excludedMids, Collection addedMids) {
        this(profileImageUri, toArray(originalMids), toArray(originalFriendMids), toArray(excludedMids),
                toArray(addedMids));
    }

    private GroupFormParcelable(Uri profileImageUri, String[] originalMids, String[] originalFriendMids,
            String[] excludedMids, String[] addedMids) {
        this.profileImageUri = profileImageUri;
        this.originalMids = originalMids;
        this.originalFriendMids = originalFriendMids;
        this.excludedMids = excludedMids;
        this.addedMids = addedMids;
    }

    private static String[] toArray(Collection mids) {
        return mids == null ? new String[0] : (String[]) mids.toArray(new String[mids.size()]);
    }

    final Uri getProfileImageUri() {
        return profileImageUri;
    }

    final String[] getOriginalMids() {
        return originalMids;
    }

    final String[] getOriginalFriendMids() {
        return originalFriendMids;
    }

    final String[] getExcludedMids() {
        return excludedMids;
    }

    final String[] getAddedMids() {
        return addedMids;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        out.writeParcelable(profileImageUri, flags);
        out.writeStringArray(originalMids);
        out.writeStringArray(originalFriendMids);
        out.writeStringArray(excludedMids);
        out.writeStringArray(addedMids);
    }
}
