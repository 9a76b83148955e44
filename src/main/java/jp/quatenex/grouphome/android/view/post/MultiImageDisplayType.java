package jp.quatenex.grouphome.android.view.post;

/** What a multi-image view of a post shows: its photos and videos, or its stickers. */
public enum MultiImageDisplayType {
    TYPE_PHOTO_AND_VIDEO,
    TYPE_STICKER
}
