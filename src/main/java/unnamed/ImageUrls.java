/*
 * Maps image-size or image-type choices onto ObsUrlBuilder calls, with each method a static lookup
 * and no shared state. FULL sizes call the builder with its boolean argument false, and thumbnail
 * sizes call it with true. Sizes or types not listed yield null rather than a URL.
 */
package unnamed;

import jp.quatenex.line.barato.ImageSize;
import jp.quatenex.line.barato.ImageSize2;
import jp.quatenex.line.barato.ImageType;
import jp.quatenex.line.barato.obs.ObsObjectType;
import jp.quatenex.line.barato.obs.service.ObsObjectKind;
import jp.quatenex.line.barato.obs.service.ObsUrlBuilder;
import jp.quatenex.line.barato.util.ResizeImageOptions;

/**
 * Builds object-storage URLs through ObsUrlBuilder for images, profiles, groups and uploads.
 */
public final class ImageUrls
{

    public static final String getImageUrl(String userId, String pictureId, ImageSize imagesize)
    {
        return buildImageUrl(userId, pictureId, imagesize);
    }

    public static final String buildImageUrl(String userId, String pictureId, ImageSize imagesize)
    {
        String url;
        // A null imagesize makes the switch throw NullPointerException; otherwise FULL passes
        // false and the three thumbnail sizes pass true to buildProfileImageUrl.
        switch(imagesize)
        {
        case FULL:
            url = ObsUrlBuilder.buildProfileImageUrl(userId, pictureId, false);
            break;

        case LARGE_THUMBNAIL:
        case MIDDLE_THUMBNAIL:
        case SMALL_THUMBNAIL:
            url = ObsUrlBuilder.buildProfileImageUrl(userId, pictureId, true);
            break;

        default:
            url = null;
            break;
        }
        return url;
    }

    public static final String getImageUrlForType(String objectId, ImageType imagetype, boolean flag)
    {
        String url = null;
        // A null objectId returns null without reading imagetype; with a non-null id, a null
        // imagetype throws in the switch.
        if(objectId != null)
        {
            switch(imagetype)
            {
            case FULL:
                url = ObsUrlBuilder.buildObjectUrl(objectId, ImageType.FULL, false);
                break;

            case THUMBNAIL:
                // With flag set, a resize suffix is appended unless the global image size mode is
                // SMALL, so in a non-SMALL mode the thumbnail URL gains ".500x500?q=70" at its
                // end.
                if(flag)
                {
                    StringBuilder stringbuilder = new StringBuilder(ObsUrlBuilder.buildObjectUrl(objectId, ImageType.THUMBNAIL, false));
                    if(ResizeImageOptions.getImageSizeMode() != jp.quatenex.line.barato.common.access.ImageSize.SMALL)
                        stringbuilder.append(".500x500?q=70");
                    url = stringbuilder.toString();
                } else
                {
                    url = ObsUrlBuilder.buildObjectUrl(objectId, ImageType.THUMBNAIL, false);
                }
                break;

            case EXTIMAGE:
                // External images use a service/sid path taken from EXTIMAGE_YCON instead of the
                // ImageType-based object URL.
                url = ObsUrlBuilder.buildUrl(ObsObjectType.EXTIMAGE_YCON.getService() + "/" + ObsObjectType.EXTIMAGE_YCON.getSid(), objectId);
                break;

            // Any other image type returns null.
            default:
                break;
            }
        }
        return url;
    }

    public static final String getProfileImageUrl(String groupId, ImageSize2 imagesize)
    {
        String url;
        // Only FULL and the large and middle thumbnails are mapped; SMALL and other sizes return
        // null, exactly as in getGroupImageUrl.
        switch(imagesize)
        {
        case FULL:
            url = ObsUrlBuilder.buildGroupImageUrl(groupId, false);
            break;

        case LARGE_THUMBNAIL:
        case MIDDLE_THUMBNAIL:
            url = ObsUrlBuilder.buildGroupImageUrl(groupId, true);
            break;

        default:
            url = null;
            break;
        }
        return url;
    }

    public static final String getGroupImageUrl(String groupId, ImageSize2 imagesize)
    {
        String url;
        switch(imagesize)
        {
        default:
            url = null;
            break;

        case FULL:
            url = ObsUrlBuilder.buildGroupImageUrl(groupId, false);
            break;

        case LARGE_THUMBNAIL:
        case MIDDLE_THUMBNAIL:
            url = ObsUrlBuilder.buildGroupImageUrl(groupId, true);
            break;
        }
        return url;
    }

    public static final String getTalkUploadUrl(String sid, String objectId)
    {
        return ObsUrlBuilder.buildUrl(ObsObjectKind.UPLOAD, "talk", sid, objectId);
    }

    /**
     * When StringUtils.isEmpty(s) holds, "reqseq" is used; flag selects "em" over "m".
     */
    public static final String getTalkUploadUrlWithMode(boolean flag, String s)
    {
        String s1;
        if(!StringUtils.isEmpty(s))
            s1 = s;
        else
            s1 = "reqseq";
        return ObsUrlBuilder.buildUrl(ObsObjectKind.UPLOAD, "talk", flag ? "em" : "m", s1);
    }
}
