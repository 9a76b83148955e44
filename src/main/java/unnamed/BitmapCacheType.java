/*
 * Categories of cached bitmaps; BitmapCacheManager maps each one to a backing store.
 */
package unnamed;

public enum BitmapCacheType {
    STICKER,
    STICKER_KEY,
    PROFILE,
    GROUP,
    APP2APP,
    MORE_MENU_ICON,
    LINK,
    SUGGEST_APP,
    POST_NOTIFICATION_THUMBNAIL,
    GROUPBOARD_THUMBNAIL,
    RICH_CONTENT;

}
