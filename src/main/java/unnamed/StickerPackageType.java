/*
 * Six kinds of sticker content: package images, sticker images and keys, and banners.
 */
package unnamed;

public enum StickerPackageType
{
    PACKAGE_MAIN, PACKAGE_THUMBNAIL, PACKAGE_PREVIEW, STICKER_MAIN, STICKER_KEY, BANNER;
}
