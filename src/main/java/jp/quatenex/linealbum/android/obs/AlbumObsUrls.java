/*
 * Builds album endpoint URLs from the API base URL and the ALBUM service and resource paths.
 * getCopyUrl gives the copy endpoint that upload requests store. getDownloadUrl builds a download
 * URL for one object id. When no size is passed it picks a thumbnail size by build type, and it
 * requests lower quality when the access service's image size is SMALL.
 */
package jp.quatenex.linealbum.android.obs;

import jp.quatenex.line.barato.common.access.ImageSize;
import jp.quatenex.linecafe.android.access.line.model.CafeRequestTarget;
import jp.quatenex.linecafe.android.helper.AppFacade;

import jp.quatenex.line.barato.ApplicationHolder;
import unnamed.ServerEnvironment;
import unnamed.StringUtils;
import unnamed.ThumbnailSize;

public final class AlbumObsUrls
{

    public AlbumObsUrls()
    {
    }

    public static String getCopyUrl()
    {
        return (new StringBuilder()).append(ServerEnvironment.getApiBaseUrl()).append("/").append(CafeRequestTarget.ALBUM.getServicePath()).append("/").append(CafeRequestTarget.ALBUM.getResourcePath()).append("/copy.nhn").toString();
    }

    /**
     * Picks the thumbnail by build: 208x254 in debug builds, 320x316 otherwise.
     */
    public static String getDownloadUrl(final String s)
    {
        ThumbnailSize thumbnailsize;
        if(ApplicationHolder.isDebugBuild())
            thumbnailsize = ThumbnailSize.IMAGE_208x254;
        else
            thumbnailsize = ThumbnailSize.IMAGE_320x316;
        return getDownloadUrl(s, thumbnailsize);
    }

    public static String getDownloadUrl(final String s, final ThumbnailSize thumbnailsize)
    {
        final StringBuilder stringbuilder = new StringBuilder();
        stringbuilder.append(ServerEnvironment.getApiBaseUrl()).append("/").append(CafeRequestTarget.ALBUM.getServicePath()).append("/").append(CafeRequestTarget.ALBUM.getResourcePath()).append("/download.nhn?ver=1.0&oid=").append(s);
        // tid is added only for a non-null size with a non-empty id; otherwise the URL carries no
        // thumbnail parameter.
        if(thumbnailsize != null && !StringUtils.isEmpty(thumbnailsize.getId()))
            stringbuilder.append("&tid=").append(thumbnailsize.getId());
        // Example: oid "abc", size id "t1" and SMALL image size give
        // ".../download.nhn?ver=1.0&oid=abc&tid=t1&q=50".
        if(AppFacade.getAccessService().getImageSize() == ImageSize.SMALL)
            stringbuilder.append("&q=50");
        return stringbuilder.toString();
    }
}
