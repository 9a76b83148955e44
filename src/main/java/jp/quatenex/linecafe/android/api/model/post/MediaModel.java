/*
 * Describes one media item of a post, such as an image, video, snap movie or sticker, together
 * with its upload state. Parcelling writes the superclass state first and then these fields in a
 * fixed order, and the Parcel constructor reads them back the same way. A field added to one side
 * must be added at the same place on the other. isEmpty decides emptiness by media type.
 */
package jp.quatenex.linecafe.android.api.model.post;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;

import jp.quatenex.gallery.android.media.ParcelUtils;
import jp.quatenex.line.barato.common.access.OBSCopyInfo;
import jp.quatenex.line.barato.common.access.StickerType;
import jp.quatenex.linecafe.android.api.model.AbstractStatusHolderModel;

import jp.quatenex.line.barato.common.access.MediaType;

public class MediaModel extends AbstractStatusHolderModel implements Parcelable, Serializable {

	private static final long serialVersionUID = 4537832540294031979L;
	public static final Parcelable.Creator CREATOR = new MediaModelCreator();

	public MediaType type = MediaType.fromValue("");

	public String path = "";

	public String thumbnailPath = "";

	/** Bytes of the picked file; known only while the post is written, so it is not parcelled. */
	public int fileSize = 0;

	public int width = 0;

	public int height = 0;

	public int duration = 0;

	/** A video's length as shown, e.g. "2:05"; known only while the post is written, so it is not parcelled. */
	public String runningTime = "";

	/** Whether path is a remote url rather than a local file; known only while the post is written. */
	public boolean remote = false;

	public String previewUrl = "";

	public String caption = "";

	public String url = "";

	public boolean finished = false;

	public long stickerId = 0;

	public long stickerPackageId = 0;

	public long timestamp2 = 0;

	public boolean temporary = false;

	public OBSCopyInfo copyInfo = new OBSCopyInfo("", null);

	public StickerType storageType = StickerType.NONE;

	public MediaModel() {
	}

	public MediaModel(Parcel parcel) {
		// Must come first so that the superclass reads exactly the bytes its writeToParcel wrote
		// before the fields below.
		super(parcel);

		// The type travels as its string value from getValue and is turned back with
		// MediaType.fromValue.
		this.type = MediaType.fromValue(parcel.readString());
		this.path = parcel.readString();
		this.thumbnailPath = parcel.readString();
		this.width = parcel.readInt();
		this.height = parcel.readInt();
		this.duration = parcel.readInt();
		this.previewUrl = parcel.readString();
		this.caption = parcel.readString();
		this.url = parcel.readString();
		this.finished = ParcelUtils.toBoolean(parcel.readByte());
		this.stickerId = parcel.readLong();
		this.stickerPackageId = parcel.readLong();
		this.timestamp2 = parcel.readLong();
		this.temporary = ParcelUtils.toBoolean(parcel.readByte());
		this.copyInfo = (OBSCopyInfo) OBSCopyInfo.class.cast(parcel.readParcelable(MediaModel.class.getClassLoader()));
		// storageType is written as its ordinal, so reading it back relies on StickerType.fromId
		// accepting that same number.
		this.storageType = StickerType.fromId(parcel.readInt());
	}

	public void writeToParcel(Parcel parcel, int flags) {
		super.writeToParcel(parcel, flags);

		parcel.writeString(this.type.getValue());
		parcel.writeString(this.path);
		parcel.writeString(this.thumbnailPath);
		parcel.writeInt(this.width);
		parcel.writeInt(this.height);
		parcel.writeInt(this.duration);
		parcel.writeString(this.previewUrl);
		parcel.writeString(this.caption);
		parcel.writeString(this.url);
		parcel.writeByte(ParcelUtils.toByte(this.finished));
		parcel.writeLong(this.stickerId);
		parcel.writeLong(this.stickerPackageId);
		parcel.writeLong(this.timestamp2);
		parcel.writeByte(ParcelUtils.toByte(this.temporary));
		parcel.writeParcelable(this.copyInfo, flags);
		parcel.writeInt(this.storageType.ordinal());
	}

	@Override
	public final boolean isEmpty() {
		// A null type throws NullPointerException here; types not listed fall back to the
		// superclass rule.
		switch (type) {
		case IMAGE:
		case VIDEO:
		case SNAPMOVIE:
			// TextUtils.isEmpty counts null as empty, so a file-based item is empty only when it
			// has neither a local path nor a url.
			return TextUtils.isEmpty(path) && TextUtils.isEmpty(url);
		case STICKER:
			// A sticker counts as set if either id is non-zero, e.g. stickerId 5 with package 0 is
			// not empty.
			return (stickerId == 0) && (stickerPackageId == 0);
		default:
			return super.isEmpty();
		}
	}
}
