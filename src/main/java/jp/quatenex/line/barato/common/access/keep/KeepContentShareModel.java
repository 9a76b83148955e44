package jp.quatenex.line.barato.common.access.keep;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import jp.quatenex.line.barato.common.access.OBSCopyInfo;
import jp.quatenex.line.barato.obs.model.ObjectInfo;

/**
 * One item handed between Keep and the chats: a kept item sent to a chat, or a chat message kept.
 * It names the Keep content type (its code), the local file, the text, the chat it came from and
 * the stored object, which the receiver copies instead of uploading the file again.
 */
public class KeepContentShareModel implements Parcelable {

    public static final Creator<KeepContentShareModel> CREATOR = new Creator<KeepContentShareModel>() {
        @Override
        public KeepContentShareModel createFromParcel(Parcel parcel) {
            KeepContentShareModel model = new KeepContentShareModel();
            model.contentType = parcel.readInt();
            model.uri = parcel.readParcelable(Uri.class.getClassLoader());
            model.text = parcel.readString();
            model.sourceId = parcel.readString();
            model.objectInfo = parcel.readParcelable(ObjectInfo.class.getClassLoader());
            model.obsCopyInfo = parcel.readParcelable(OBSCopyInfo.class.getClassLoader());
            return model;
        }

        @Override
        public KeepContentShareModel[] newArray(int size) {
            return new KeepContentShareModel[size];
        }
    };

    private int contentType;

    private Uri uri;

    private String text;

    private String sourceId;

    private ObjectInfo objectInfo;

    private OBSCopyInfo obsCopyInfo;

    public final int getContentType() {
        return contentType;
    }

    public final void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public final Uri getUri() {
        return uri;
    }

    public final void setUri(Uri uri) {
        this.uri = uri;
    }

    public final String getText() {
        return text;
    }

    public final void setText(String text) {
        this.text = text;
    }

    public final String getSourceId() {
        return sourceId;
    }

    public final void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public final ObjectInfo getObjectInfo() {
        return objectInfo;
    }

    public final void setObjectInfo(ObjectInfo objectInfo) {
        this.objectInfo = objectInfo;
    }

    public final OBSCopyInfo getObsCopyInfo() {
        return obsCopyInfo;
    }

    public final void setObsCopyInfo(OBSCopyInfo obsCopyInfo) {
        this.obsCopyInfo = obsCopyInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(contentType);
        dest.writeParcelable(uri, flags);
        dest.writeString(text);
        dest.writeString(sourceId);
        dest.writeParcelable(objectInfo, flags);
        dest.writeParcelable(obsCopyInfo, flags);
    }
}
