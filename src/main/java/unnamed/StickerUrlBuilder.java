/*
 * Builds CDN URLs for sticker content under the host that ServerManager supplies. getUrl picks a
 * path by content type and, for main images, by access type; both animation types select the
 * animation image. The other getters each serve a single resource. Zip and banner URLs place the
 * id in a three-level path built from its millions, its thousands and its remainder.
 */
package unnamed;

public final class StickerUrlBuilder
{

    /**
     * Returns null only when no content-type case matches.
     */
    public static final String getUrl(StickerContentRequest item)
    {
        String url = null;
        switch(item.getContentType())
        {
        case BANNER:
            long bannerId = item.getBannerId();
            String locale = item.getLocale();
            // Example: banner 12345678 gives 12/12345/678, because g2 keeps the full quotient by
            // 1000 rather than its last three digits. The URL then ends in
            // /locale/android_480x141.png.
            int g1 = (int)(bannerId / 1000000L);
            int g2 = (int)(bannerId / 1000L);
            int g3 = (int)(bannerId % 1000L);
            StringBuilder gBuff = new StringBuilder(16);
            gBuff.append(g1).append("/").append(g2).append("/").append(g3);
            url = (new StringBuilder()).append(ServerManager.getInstance().getStickerCdnUrl()).append("/banners/").append(gBuff.toString()).append("/").append(locale).append("/android_").append(480).append("x").append(141).append(".png").toString();
            break;

        case PACKAGE_MAIN:
            switch(item.getAccessType())
            {
            default:
            {
                long packageId = item.getPackageId();
                url = (new StringBuilder()).append(ServerManager.getInstance().getStickerCdnUrl()).append("/stickershop/v1/product/").append(packageId).append("/android/main.png").toString();
                break;
            }

            case ANIMATION_TYPE:
            case ANIMATION_SOUND_TYPE:
            {
                long packageId = item.getPackageId();
                url = (new StringBuilder()).append(ServerManager.getInstance().getStickerCdnUrl()).append("/stickershop/v1/product/").append(packageId).append("/android/main_animation.png").toString();
                break;
            }
            }
            break;

        case PACKAGE_THUMBNAIL:
            url = getThumbnailUrl(item.getPackageId());
            break;

        case PACKAGE_PREVIEW:
            url = getPreviewUrl(item.getPackageId());
            break;

        case STICKER_MAIN:
            switch(item.getAccessType())
            {
            default:
                url = getStickerImageUrl(item.getStickerId());
                break;

            case ANIMATION_TYPE:
            case ANIMATION_SOUND_TYPE:
                long stickerId = item.getStickerId();
                url = (new StringBuilder()).append(ServerManager.getInstance().getStickerCdnUrl()).append("/stickershop/v1/sticker/").append(stickerId).append("/android/sticker_animation.png").toString();
                break;
            }
            break;

        case STICKER_KEY:
            url = getStickerKeyUrl(item.getStickerId());
            break;
        }
        return url;
    }

    /**
     * Example: revision 5 and package 1002003 give /products/1/1002/3/5/android/stickers.zip.
     */
    public static final String getStickersZipUrl(long revision, long packageId)
    {
        return (new StringBuilder()).append(ServerManager.getInstance().getStickerCdnUrl()).append("/products/").append(formatIdPath(packageId)).append("/").append(revision).append("/android/stickers.zip").toString();
    }

    /**
     * Uses the same layout as the stickers.zip URL and differs only in the file name.
     */
    public static final String getStickerPackZipUrl(long revision, long packageId)
    {
        return (new StringBuilder()).append(ServerManager.getInstance().getStickerCdnUrl()).append("/products/").append(formatIdPath(packageId)).append("/").append(revision).append("/android/stickerpack.zip").toString();
    }

    public static final String getThumbnailUrl(long packageId)
    {
        return (new StringBuilder()).append(ServerManager.getInstance().getStickerCdnUrl()).append("/stickershop/v1/product/").append(packageId).append("/android/thumbnail_shop.png").toString();
    }

    public static final String getPreviewUrl(long packageId)
    {
        return (new StringBuilder()).append(ServerManager.getInstance().getStickerCdnUrl()).append("/stickershop/v1/product/").append(packageId).append("/android/preview.png").toString();
    }

    public static final String getStickerImageUrl(long stickerId)
    {
        return (new StringBuilder()).append(ServerManager.getInstance().getStickerCdnUrl()).append("/stickershop/v1/sticker/").append(stickerId).append("/android/sticker.png").toString();
    }

    public static final String getStickerKeyUrl(long stickerId)
    {
        return (new StringBuilder()).append(ServerManager.getInstance().getStickerCdnUrl()).append("/stickershop/v1/sticker/").append(stickerId).append("/android/sticker_key.png").toString();
    }

    /**
     * Groups the id the same way as the banner path: for id 999 the parts are 0, 0 and 999.
     */
    private static final String formatIdPath(long id)
    {
        int g1 = (int)(id / 1000000L);
        int g2 = (int)(id / 1000L);
        int g3 = (int)(id % 1000L);
        StringBuilder gBuff = new StringBuilder(16);
        gBuff.append(g1).append("/").append(g2).append("/").append(g3);
        return gBuff.toString();
    }
}
