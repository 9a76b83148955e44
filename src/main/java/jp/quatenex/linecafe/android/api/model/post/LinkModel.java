package jp.quatenex.linecafe.android.api.model.post;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * A link attached to a post, with the preview the server made for it. Empty until a URL is set.
 */
public class LinkModel implements Parcelable {

    public static final Parcelable.Creator CREATOR = new LinkModelCreator();

    private String url;
    /** The text the link was typed or found in. */
    public String text;
    public String displayName;
    public String title;
    public String description;
    public String imageUrl;
    /** The user removed the preview. */
    public boolean deleted;
    /** Typed in by the user rather than found in the text. */
    public boolean userInput;

    public LinkModel() {
    }

    /** Reads the fields in the order writeToParcel writes them. */
    public LinkModel(Parcel in) {
        url = in.readString();
        text = in.readString();
        displayName = in.readString();
        title = in.readString();
        description = in.readString();
        imageUrl = in.readString();
        deleted = in.readByte() != 0;
        userInput = in.readByte() != 0;
    }

    public static LinkModel fromUrl(String url) {
        LinkModel model = new LinkModel();
        model.url = url;
        return model;
    }

    public final String getUrl() {
        return url;
    }

    public final boolean isEmpty() {
        return TextUtils.isEmpty(url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(url);
        out.writeString(text);
        out.writeString(displayName);
        out.writeString(title);
        out.writeString(description);
        out.writeString(imageUrl);
        out.writeByte((byte) (deleted ? 1 : 0));
        out.writeByte((byte) (userInput ? 1 : 0));
    }
}
