/*
 * Bundles one item picked for a post: its comment, thumbnail, media, link and selection flag.
 * These are parcelled field by field in a fixed order that the Parcel constructor reads back. info
 * and the running task are not written, so they are lost when the object is rebuilt from a Parcel.
 */
package jp.quatenex.linecafe.android.api.model.post;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Parcel;
import android.os.Parcelable;

import jp.quatenex.gallery.android.media.ParcelUtils;

import unnamed.AttachmentInfo;

public class MediaAttachmentModel implements Parcelable {

	public static final Parcelable.Creator CREATOR = new MediaAttachmentModelCreator();

	public String comment = "";

	public Bitmap thumbnail = null;

	public MediaModel media = new MediaModel();

	public LinkModel link = new LinkModel();

	public boolean selected = false;

	public AttachmentInfo info;

	/**
	 * Not parcelled; it is only set and read through setTask and getTask.
	 */
	private transient AsyncTask task;

	public MediaAttachmentModel() {
	}

	public MediaAttachmentModel(Parcel parcel) {
		this.comment = parcel.readString();
		this.thumbnail = (Bitmap) Bitmap.class.cast(parcel.readParcelable(Bitmap.class.getClassLoader()));
		this.media = (MediaModel) MediaModel.class.cast(parcel.readParcelable(MediaModel.class.getClassLoader()));
		this.link = (LinkModel) LinkModel.class.cast(parcel.readParcelable(LinkModel.class.getClassLoader()));
		this.selected = ParcelUtils.toBoolean(parcel.readByte());
	}

	public final boolean hasLink() {
		// The null check is needed because a rebuilt object takes whatever readParcelable returns
		// for link.
		return this.link != null && !this.link.isEmpty();
	}

	public final AsyncTask getTask() {
		return this.task;
	}

	public final void setTask(AsyncTask task) {
		this.task = task;
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.comment);
		dest.writeParcelable(this.thumbnail, flags);
		dest.writeParcelable(this.media, flags);
		dest.writeParcelable(this.link, flags);
		dest.writeByte(ParcelUtils.toByte(this.selected));
	}
}
