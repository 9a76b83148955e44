/*
 * Serializable and Parcelable user or group with an id, nickname, picture URL and display name. It
 * is valid only when userId is non-empty and the public valid flag is set, and a new User leaves
 * that flag false. Parceling carries only userId and displayName, in that order. A User rebuilt
 * from a Parcel therefore has default type, nickname and pictureUrl and is invalid. getDisplayName
 * uses the app's own name when userId belongs to the current user.
 */
package jp.quatenex.myhome.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import unnamed.AppHelper;
import unnamed.StringUtils;

public final class User extends BaseModel implements Parcelable, Serializable {

    public static final Parcelable.Creator CREATOR;

    private static final long serialVersionUID = -473825453L;

    public static final User EMPTY;
    
    static {
        EMPTY = new User();
        EMPTY.displayName = "unknown";
        EMPTY.valid = false;
        
        CREATOR = new UserCreator();
    }
    
    public UserType type = UserType.USER;
    
    public String userId = "";
    
    public String nickname;

    public String pictureUrl;
    
    public String displayName = "";
    
    public boolean valid;
    
    public User() {
        super();
    }
    
    public User(Parcel p) {
        super();

        this.userId = p.readString();
        this.displayName = p.readString();
    }

    @Override
    public final boolean isValid() {
        return StringUtils.isNotEmpty(userId) && valid;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(displayName);
    }
    
    public final String getDisplayName() {
        String displayName;
        if (AppHelper.isCurrentUser(userId)) {
            displayName = AppHelper.getOwnNameOrEmpty();
        } else {
            displayName = this.displayName;
        }
        // An empty name from either source gives "unknown".
        return StringUtils.isEmpty(displayName) ? "unknown" : displayName;
    }
    
}
