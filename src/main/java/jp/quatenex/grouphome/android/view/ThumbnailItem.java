package jp.quatenex.grouphome.android.view;

import jp.quatenex.myhome.android.activity.privacygroup.controller.ViewType;

/** A picked friend or group shown as a thumbnail: its id (mid), name and picture. */
public final class ThumbnailItem {
    public final ViewType type;
    public final String id;
    public final String name;
    public final String pictureStatus;
    public final String picturePath;

    public ThumbnailItem(ViewType type, String id, String name, String pictureStatus, String picturePath) {
        this.type = type;
        this.id = id;
        this.name = name;
        this.pictureStatus = pictureStatus;
        this.picturePath = picturePath;
    }

    /** Items are the same when they are of one kind and id. */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ThumbnailItem)) {
            return false;
        }
        ThumbnailItem other = (ThumbnailItem) o;
        return type == other.type && (id == null ? other.id == null : id.equals(other.id));
    }

    @Override
    public int hashCode() {
        return (id != null ? id.hashCode() : 0) * 31 + (type != null ? type.hashCode() : 0);
    }
}
