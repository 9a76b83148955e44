/*
 * Holds the items of one upload batch, reports whether every item has completed, and parcels the
 * items as an array of UploadItemModel.
 */
package jp.quatenex.linecafe.android.api.model.post.upload;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import jp.quatenex.line.barato.common.lib.model.AbstractBaseModel;

public class UploadListModel extends AbstractBaseModel {

	private static final long serialVersionUID = -3731736320995619856L;

	public static final Parcelable.Creator CREATOR = new UploadListModelCreator();

	public List items;

	public UploadListModel() {
		this.items = new LinkedList();
	}

	/**
	 * Gathers the items not yet completed and returns true when there are none, so an empty list
	 * counts as all completed.
	 */
	public final boolean allCompleted() {
		List itemList = new ArrayList();
		for (UploadItemModel model : (List<UploadItemModel>) this.items) {
			if (!model.completed) {
				itemList.add(model);
			}
		}
		return itemList.isEmpty();
	}

	public UploadListModel(Parcel parcel) {
		this.items = new ArrayList();
		Parcelable[] parcelables = parcel.readParcelableArray(getClass().getClassLoader());
		// A null or empty array leaves an empty ArrayList; each element is cast to
		// UploadItemModel.
		if ((parcelables != null) && (parcelables.length > 0)) {
			for (Parcelable p : parcelables) {
				this.items.add((UploadItemModel) p);
			}
		}
	}

	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeParcelableArray(
				(Parcelable[]) this.items.toArray(new UploadItemModel[this.items.size()]), flags);
	}

	public final ArrayList getMediaList() {
		// Returns each item's MediaModel in list order; these are the same objects that the
		// attachments hold.
		ArrayList medias = new ArrayList();
		for (UploadItemModel model : (List<UploadItemModel>) this.items) {
			medias.add(model.getMedia());
		}
		return medias;
	}
}
