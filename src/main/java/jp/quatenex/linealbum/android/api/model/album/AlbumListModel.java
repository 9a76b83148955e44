/*
 * Holds the albums returned by the server, together with the albums reported as deleted or
 * updated, the revision and sync time, and the album and photo count limits. Each lookup, update
 * and removal matches albums by id. replaceItems swaps in a fresh list but keeps hidden albums and
 * the selection of selected ones, and getRemainingCount measures the album limit against visible
 * albums only. changed is set true only by updateItem and is cleared by reset.
 */
package jp.quatenex.linealbum.android.api.model.album;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jp.quatenex.gallery.android.media.ParcelUtils;
import jp.quatenex.line.barato.common.lib.model.AbstractBaseModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.JsonModel;
import unnamed.NumberParser;

public class AlbumListModel extends AbstractBaseModel implements Parcelable,
		JsonModel, Cloneable {

	private static final long serialVersionUID = -6778793737578937397L;
	
	public static final Parcelable.Creator CREATOR =
        new AlbumListCreator();
	
	/**
	 * Created by its field initializer in every constructor, so it is never null; the Parcel
	 * constructor reads straight into this list.
	 */
	private List items = new ArrayList();

	private List deletedAlbums = new ArrayList();

	private List updatedAlbums = new ArrayList();

	public long revision = 0;

	public long syncTime = 0;

	public int albumCountLimit = 0;

	public int photoCountLimit = 0;

	public boolean changed = false;

	public int albumCount = 0;

	/** Where the server's list ended, from the reply's headers: the next request goes on from here. */
	public long lastId;

	public long lastModifiedId;
	
	public AlbumListModel() {
		deletedAlbums = new ArrayList();
		updatedAlbums = new ArrayList();
		revision = 0;
		syncTime = 0;
		albumCountLimit = 0;
		photoCountLimit = 0;
		changed = false;
		albumCount = 0;
	}
	
	/**
	 * Calls the plain super() instead of reading a parent part, which matches writeToParcel
	 * writing none; the read order must follow the write order. lastId and lastModifiedId are not
	 * in the parcel.
	 */
	public AlbumListModel(Parcel src) {
		super();
		src.readTypedList(items, AlbumItemModel.CREATOR);
		deletedAlbums = new ArrayList();
		src.readTypedList(deletedAlbums, AlbumItemModel.CREATOR);
		updatedAlbums = new ArrayList();
		src.readTypedList(updatedAlbums, AlbumItemModel.CREATOR);
		this.revision = src.readLong();
		this.syncTime = src.readLong();
		this.albumCountLimit = src.readInt();
		this.photoCountLimit = src.readInt();
		this.changed = ParcelUtils.toBoolean(src.readByte());
		this.albumCount = src.readInt();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeTypedList(items);
		dest.writeTypedList(deletedAlbums);
		dest.writeTypedList(updatedAlbums);
		dest.writeLong(revision);
		dest.writeLong(syncTime);
		dest.writeInt(albumCountLimit);
		dest.writeInt(photoCountLimit);
		dest.writeByte(ParcelUtils.toByte(changed));
		dest.writeInt(albumCount);
	}

	/**
	 * Empty only when all three lists are empty; the counts and limits play no part.
	 */
	public final boolean isEmpty() {
		return items.size() == 0 && deletedAlbums.size() == 0
				&& updatedAlbums.size() == 0;
	}

	public final List getItems() {
		return items;
	}

	/**
	 * Replaces only the first album with the same id and then sets changed; an album that is not
	 * in the list is not added, and changed is left as it was.
	 */
	public final void updateItem(AlbumItemModel item) {
		List list = items;
		
		for(int i = 0; i < list.size(); i++) {
			if(((AlbumItemModel)list.get(i)).id == item.id) {
				list.set(i, item);
				changed = true;
				break;
			}
		}
	}

	public final List getDeletedAlbums() {
		return deletedAlbums;
	}

	public final List getUpdatedAlbums() {
		return updatedAlbums;
	}

	public final int indexOfAlbum(long j) {
		for (int i = 0; i < items.size(); i++) {
			if (j == ((AlbumItemModel) items.get(i)).id) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Never returns null: an unknown id gives a new, unlisted AlbumItemModel with id 0, which its
	 * isEmpty reports as empty.
	 */
	public final AlbumItemModel getAlbum(long albumId) {
		for (int i = 0; i < items.size(); i++) {
			if (albumId == ((AlbumItemModel) items.get(i)).id) {
				return (AlbumItemModel) items.get(i);
			}
		}
		AlbumItemModel albumItem = new AlbumItemModel();
		return albumItem;
	}

	/**
	 * Removes the first album with a matching id; a null argument or an unknown id leaves the list
	 * unchanged.
	 */
	public final void removeItem(AlbumItemModel itemmodel) {
		if (itemmodel == null)
			return;
		int i = 0;
		do {
			if (i >= items.size())
				break;
			if (itemmodel.id == ((AlbumItemModel) items.get(i)).id) {
				items.remove(i);
				break;
			}
			i++;
		} while (true);
	}

	private ArrayList getHiddenItems() {
		ArrayList hiddenItems = new ArrayList();
		List arraylist = items;
		for (Iterator iterator = arraylist.iterator(); iterator.hasNext();) {
			AlbumItemModel albumitemmodel1 = (AlbumItemModel) iterator.next();
			if (albumitemmodel1.hidden)
				hiddenItems.add(albumitemmodel1);
		}

		return hiddenItems;
	}

	/**
	 * Example: 12 albums with 2 hidden give 10 visible, so with albumCountLimit 100
	 * getRemainingCount returns 90; the result goes negative when visible albums exceed the limit.
	 */
	public final int getVisibleCount() {
		return items.size() - getHiddenItems().size();
	}

	public final int getRemainingCount() {
		return albumCountLimit - getVisibleCount();
	}

	/**
	 * Hidden and selected albums are taken from the old list before it is cleared. Each new album
	 * takes the selectState of the first selected old album with the same id, and all old hidden
	 * albums are appended at the end. Example: old [A(id 1, selected), H(hidden)] and new [A', B]
	 * give [A' selected, B, H].
	 */
	public final void replaceItems(List list) {
		ArrayList arraylist = getHiddenItems();
		ArrayList arraylist1 = new ArrayList();
		List list1 = items;
		Iterator iterator1 = list1.iterator();
		do {
			if (!iterator1.hasNext())
				break;
			AlbumItemModel albumitemmodel2 = (AlbumItemModel) iterator1.next();
			if (albumitemmodel2.isSelected())
				arraylist1.add(albumitemmodel2);
		} while (true);
		items.clear();
		Iterator iterator2 = list.iterator();
		do {
			if (!iterator2.hasNext())
				break;
			AlbumItemModel albumitemmodel3 = (AlbumItemModel) iterator2.next();
			Iterator iterator3 = arraylist1.iterator();
			do {
				if (!iterator3.hasNext())
					break;
				AlbumItemModel albumitemmodel4 = (AlbumItemModel) iterator3
						.next();
				if (albumitemmodel3.id == albumitemmodel4.id) {
					albumitemmodel3.selectState = albumitemmodel4.selectState;
					break;
				}
			} while (true);
			items.add(albumitemmodel3);
		} while (true);
		items.addAll(arraylist);
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		AlbumListModel albumlistmodel;
		albumlistmodel = (AlbumListModel) super.clone();
		// Only items gets a new list, and that list holds the same album objects, so changing an
		// album through the clone also changes it in the original.
		albumlistmodel.items = (List) ((ArrayList) items).clone();
		return albumlistmodel;
	}

	@Override
	public final void parseJson(JSONObject jsonobject) throws JSONException {

		if (jsonobject == null) {
			return;
		}

		// Entries are appended to the lists already held, and getJSONObject throws JSONException
		// for an entry that is not an object.
		JSONArray jsonarray = jsonobject.optJSONArray("items");
		if (jsonarray != null) {
			int i = jsonarray.length();

			for (int k = 0; k < i; k++) {
				AlbumItemModel albumitemmodel2 = AlbumItemModel
						.fromJson(jsonarray.getJSONObject(k));
				items.add(albumitemmodel2);
			}

		}
		JSONArray jsonarray1 = jsonobject.optJSONArray("deletedAlbums");
		if (jsonarray1 != null) {
			int j = jsonarray1.length();

			for (int l = 0; l < j; l++) {
				AlbumItemModel albumitemmodel1 = AlbumItemModel
						.fromJson(jsonarray1.getJSONObject(l));
				deletedAlbums.add(albumitemmodel1);
			}

		}
		JSONArray jsonarray2 = jsonobject.optJSONArray("updatedAlbums");
		if (jsonarray2 != null) {
			int i1 = jsonarray2.length();

			for (int j1 = 0; j1 < i1; j1++) {
				AlbumItemModel albumitemmodel = AlbumItemModel
						.fromJson(jsonarray2.getJSONObject(j1));
				updatedAlbums.add(albumitemmodel);
			}

		}
		// Unlike the arrays, these three counts are set on every call, even when their key is
		// absent.
		albumCountLimit = NumberParser.parseInt(jsonobject
				.optString("albumCountLimit"), 0);
		photoCountLimit = NumberParser.parseInt(jsonobject
				.optString("photoCountLimit"), 0);
		albumCount = NumberParser.parseInt(jsonobject.optString("albumCount"), 0);
	}

	public final void copyCounts(AlbumListModel albumlistmodel) {

		// Copies the revision, sync time, limits and album count, but not the lists or changed; a
		// null source changes nothing.
		if (albumlistmodel != null) {
			revision = albumlistmodel.revision;
			syncTime = albumlistmodel.syncTime;
			albumCountLimit = albumlistmodel.albumCountLimit;
			photoCountLimit = albumlistmodel.photoCountLimit;
			albumCount = albumlistmodel.albumCount;
		}

	}

	public final void reset() {
		// lastId and lastModifiedId are not reset.
		items.clear();
		deletedAlbums.clear();
		updatedAlbums.clear();
		revision = 0;
		syncTime = 0;
		albumCountLimit = 0;
		photoCountLimit = 0;
		changed = false;
		albumCount = 0;
	}

}
