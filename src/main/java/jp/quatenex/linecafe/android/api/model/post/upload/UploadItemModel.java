/*
 * Tracks one attachment through an upload by wrapping a MediaAttachmentModel and keeping the
 * upload and metadata requests built for it. The attachment is held by reference, so setPath and
 * setCaption change the media that every other holder of that attachment sees. Both setters also
 * rebuild the matching request when one exists. Only the attachment and completed survive
 * parcelling; both requests are dropped.
 */
package jp.quatenex.linecafe.android.api.model.post.upload;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import jp.quatenex.line.barato.common.lib.model.AbstractBaseModel;
import jp.quatenex.linecafe.android.api.model.post.MediaAttachmentModel;
import jp.quatenex.linecafe.android.api.model.post.MediaModel;
import jp.quatenex.linecafe.android.obs.net.OBSRequest;

public class UploadItemModel extends AbstractBaseModel {

	private static final long serialVersionUID = -7445198157605426538L;

	public OBSRequest uploadRequest;

	public OBSRequest metaRequest;

	private final MediaAttachmentModel attachment;

	public boolean completed;

	private UploadItemModel(MediaAttachmentModel attachment, String path) {
		this.attachment = attachment;
		this.completed = false;
		// uploadRequest is still null here, so this call only writes the path into the media.
		setPath(path);
	}

	public final MediaModel getMedia() {
		return this.attachment.media;
	}

	public final String getComment() {
		return this.attachment.comment;
	}

	public final Bitmap getThumbnail() {
		return this.attachment.thumbnail;
	}

	public final String getPath() {
		return this.attachment.media.path;
	}

	public final void setPath(String path) {
		this.attachment.media.path = path;
		if (uploadRequest != null) {
			this.uploadRequest = this.uploadRequest.withFilePath(path);
		}
	}

	public final void setCaption(String caption) {
		this.attachment.media.caption = caption;
		if (this.metaRequest != null) {
			// The caption is passed to withFilePath, and the result replaces metaRequest.
			this.metaRequest = this.metaRequest.withFilePath(caption);
		}
	}

	public boolean equals(Object obj) {
		boolean result = false;
		if ((obj instanceof UploadItemModel)) {
			UploadItemModel item = (UploadItemModel) obj;
			// An item whose path is null or empty never equals anything, including itself.
			if (!TextUtils.isEmpty(item.getPath())) {
				result = getPath().equals(item.getPath());
			}
		}
		return result;
	}

	public UploadItemModel(Parcel parcel) {
		this.attachment = ((MediaAttachmentModel) parcel.readParcelable(getClass().getClassLoader()));
		// completed travels as the string "true" or "false"; Boolean.valueOf reads any other text,
		// or null, as false.
		this.completed = Boolean.valueOf(parcel.readString()).booleanValue();
	}

	public static final Parcelable.Creator CREATOR = new UploadItemModelCreator();

	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeParcelable(this.attachment, flags);
		parcel.writeString(String.valueOf(this.completed));
	}

	public static UploadItemModel create(MediaAttachmentModel attachment, String path) {
		return new UploadItemModel(attachment, path);
	}

	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("[").append(getPath()).append(" / ").append(this.attachment.comment).append("]");
		return builder.toString();
	}
}
